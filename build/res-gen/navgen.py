#!/usr/bin/env python3
"""Build the main navigation graph model (build/res-gen/nav.json) from *Args classes, the
*Directions/NavActions action ids and the destination ids the code names.
Action targets are matched by argument keys and by name; unmatched actions are listed."""
import os, re, json, collections
HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(os.path.dirname(HERE))
SRC = os.path.join(ROOT, '001_app/src/main/java')
model = json.load(open(os.path.join(HERE, 'model.json')))
refs = json.load(open(os.path.join(HERE, 'refs.json')))
files = {}
for r, d, fs in os.walk(SRC):
    for f in fs:
        if f.endswith(('.kt', '.java')):
            files[os.path.relpath(os.path.join(r, f), SRC)] = open(os.path.join(r, f), errors='ignore').read()
def pkg_of(s):
    m = re.search(r'^\s*package\s+([\w.]+)', s, re.M); return m.group(1) if m else ''
# classes that look like screens
screens = {}
for rel, s in files.items():
    for m in re.finditer(r'(?<!abstract )(?<!sealed )\bclass\s+(\w+)\s*(?:<[^>]*>)?\s*(?:\([^)]*\))?\s*(?::|extends)\s*([\w.]+)', s):
        name, base = m.group(1), m.group(2)
        if re.search(r'Fragment|Dialog|Sheet', name) and not name.startswith(('Hilt_', 'Base')) and not name.endswith(('Base', 'UI')) and not name.endswith(('Args', 'Directions', 'Binding', 'Factory', 'ViewModel', 'Adapter')):
            screens.setdefault(name, pkg_of(s) + '.' + name)
# args classes
args = {}
for rel, s in files.items():
    for m in re.finditer(r'(?<!abstract )(?<!sealed )\bclass\s+(\w+)Args\b', s):
        keys = sorted(set(re.findall(r'containsKey\("(\w+)"\)', s)))
        args[m.group(1)] = keys
# action ids and their argument keys (from the class/function block that names them)
actions = collections.OrderedDict()
for r in refs['refs']:
    f = r['field']
    if r['holder'].endswith('ResourceIds') and (f.lower().startswith('action') or f.endswith('Action')):
        keys = set()
        for rel, ln, ctx, prev in r['uses']:
            lines = files[rel].split('\n')
            block = '\n'.join(lines[max(0, ln - 15): ln + 40])
            keys |= set(re.findall(r'put\w*\("(\w+)"', block))
        actions[f] = sorted(keys)
for r in refs['rrefs']:
    if r['type'] == 'id' and r['name'].startswith('action') and not r['r'].startswith('android'):
        actions.setdefault(r['name'], [])
def norm(n):
    n = re.sub(r'(?<=[a-z0-9])(?=[A-Z])', '_', n).lower()
    n = re.sub(r'^action_?', '', n)
    n = re.sub(r'^(to_|after_|before_|second_after_|open_)', '', n)
    return [t for t in re.split(r'_+', n) if t and t not in ('to', 'fragment', 'dialog', 'the')]
def sname(c):
    return [t for t in re.split(r'_+', re.sub(r'(?<=[a-z0-9])(?=[A-Z])', '_', c).lower()) if t not in ('fragment', 'dialog')]
dest_of = {}
unmatched = []
for a, keys in actions.items():
    at = norm(a)
    best, score = None, 0
    for c in screens:
        ct = sname(c)
        s = len(set(at) & set(ct)) / max(len(set(at) | set(ct)), 1)
        if c in args and keys and set(keys) == set(args[c]):
            s += 0.5
        if s > score:
            best, score = c, s
    if best and score >= 0.5:
        dest_of[a] = best
    else:
        unmatched.append(a)
# destination ids named in the code
dest_ids = set()
for r in refs['refs']:
    f = r['field']
    if r['holder'].endswith(('ResourceIds', 'ViewIds')) and re.search(r'Destination|Fragment$|_fragment$|DialogFragment$', f):
        dest_ids.add(f)
for r in refs['rrefs']:
    if r['type'] == 'id' and re.search(r'Fragment$|_fragment$|destination|Dialog$|DialogFragment$', r['name']):
        dest_ids.add(r['name'])
def dest_xml(idname, cls, keys, acts):
    tag = 'dialog' if re.search(r'Dialog|Sheet', cls) else 'fragment'
    s = '    <%s\n        android:id="@+id/%s"\n        android:name="%s">\n' % (tag, idname, screens[cls])
    for k in keys:
        s += '        <argument\n            android:name="%s"\n            app:nullable="true"\n            app:argType="string" />\n' % k
    s += '    </%s>\n' % tag
    return s
used_ids = {}
for c in sorted(set(dest_of.values()) | set(k for k in args if k in screens)):
    idname = c[0].lower() + c[1:]
    used_ids[c] = idname
for d in sorted(dest_ids):
    c = None
    cand = d[0].upper() + d[1:]
    if cand in screens:
        c = cand
    else:
        cc = ''.join(t.capitalize() for t in d.split('_'))
        if cc in screens:
            c = cc
    if c:
        used_ids[c] = d
body = ''
for c, idname in sorted(used_ids.items()):
    body += dest_xml(idname, c, [], [])
for a, keys in actions.items():
    if a in dest_of:
        body += '    <action\n        android:id="@+id/%s"\n        app:destination="@+id/%s" />\n' % (a, used_ids[dest_of[a]])
start = used_ids.get('HomeFragment') or used_ids.get('MainFragment') or sorted(used_ids.values())[0]
xml = ('<navigation xmlns:android="http://schemas.android.com/apk/res/android"\n'
       '    xmlns:app="http://schemas.android.com/apk/res-auto"\n'
       '    android:id="@+id/main_nav"\n    app:startDestination="@+id/%s">\n' % start) + body + '</navigation>\n'
json.dump({'nav_main': xml}, open(os.path.join(HERE, 'nav.json'), 'w'), indent=1)
print('destinations', len(used_ids), 'actions matched', len(dest_of), 'unmatched', len(unmatched))
print('UNMATCHED:', ' '.join(unmatched))
print('MATCHES:', '; '.join('%s->%s' % kv for kv in list(dest_of.items())))
