#!/usr/bin/env python3
"""Parse app/binding/*.java view bindings: layout id expression, root type, child lookups."""
import re, os, json, sys
ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
BDIR = os.path.join(ROOT, '001_app/src/main/java/app/binding')

def strip_comments(s):
    s = re.sub(r'/\*.*?\*/', ' ', s, flags=re.S)
    s = re.sub(r'//[^\n]*', ' ', s)
    return s

def parse(path):
    raw = open(path).read()
    s = strip_comments(raw)
    cls = os.path.basename(path)[:-5]
    imports = dict((m.group(2), m.group(1) + '.' + m.group(2)) for m in re.finditer(r'import\s+([\w.]+)\.(\w+)\s*;', s))
    info = {'class': cls, 'imports': imports}
    m = re.search(r'\.inflate\(\s*([\w.]+)\s*,', s)
    info['layout'] = m.group(1) if m else None
    m = re.search(r'public\s+([\w.]+)\s+getRoot\s*\(', s)
    info['root'] = m.group(1) if m else None
    # bind body: from 'static ... bind(' to end
    m = re.search(r'static\s+\w+\s+bind\s*\(', s)
    body = s[m.end():] if m else ''
    body = re.sub(r'\s+', ' ', body)
    decl = {}
    for dm in re.finditer(r'\b([A-Z][\w.]*)\s+(\w+)\s*=', body):
        decl.setdefault(dm.group(2), dm.group(1))
    cur = None
    views = []
    tok = re.compile(r'(?P<assign>\bid\s*=\s*(?P<aexpr>[A-Za-z_][\w.]*)\s*[;)])'
                     r'|(?P<look>(?:(?P<dtype>[A-Z][\w.]*)\s+)?(?P<var>\w+)\s*=\s*(?:\(\s*(?P<cast>[\w.]+)\s*\)\s*)?(?:ViewBindings\s*\.\s*findChildViewById|(?:\w+\s*\.\s*)?findViewById)\s*\(\s*(?:\w+\s*,\s*)?(?P<arg>(?:id\s*=\s*)?[\w.]+)\s*\))'
                     r'|(?P<inc>\b(?P<bcls>\w+Binding\d*)\s*\.\s*bind\s*\(\s*(?P<bvar>\w+)\s*\))')
    byvar = {}
    for t in tok.finditer(body):
        if t.group('assign') and not t.group('look'):
            cur = t.group('aexpr')
        elif t.group('look'):
            arg = t.group('arg')
            am = re.match(r'id\s*=\s*([\w.]+)', arg)
            if am:
                cur = am.group(1); idexpr = cur
            elif arg == 'id':
                idexpr = cur
            else:
                idexpr = arg
            typ = t.group('cast') or t.group('dtype') or decl.get(t.group('var')) or 'View'
            v = {'var': t.group('var'), 'type': typ, 'id': idexpr}
            views.append(v); byvar[t.group('var')] = v
        elif t.group('inc'):
            v = byvar.get(t.group('bvar'))
            if v is not None and t.group('bcls') != cls:
                v['include'] = t.group('bcls')
    info['views'] = views
    return info

def all_bindings():
    out = {}
    for f in sorted(os.listdir(BDIR)):
        if f.endswith('Binding.java') or re.search(r'Binding\d*\.java$', f):
            out[f[:-5]] = parse(os.path.join(BDIR, f))
    return out

if __name__ == '__main__':
    b = all_bindings()
    json.dump(b, open(os.path.join(ROOT, 'build/res-gen/bindings.json'), 'w'), indent=1)
    for k, v in b.items():
        if not v['layout'] or not v['root'] or any(x['id'] is None for x in v['views']):
            print('PROBLEM', k, v['layout'], v['root'], [x for x in v['views'] if x['id'] is None][:3])
    print(len(b), 'bindings;', sum(len(v['views']) for v in b.values()), 'lookups')
