#!/usr/bin/env python3
"""Writes 001_app/src/main/java/app/res/AppComponent2.java: the hand-made stand-in for the
component Hilt's processor would generate (SingletonC, ActivityRetainedC, ActivityC, FragmentC,
ViewModelC), from what the sources declare:
  - the injector interfaces that app.res.AppComponent / ComponentBase / WorkerComponent list and
    the casts every Hilt_* base makes on its component ((X) f()).method((T) ...);
  - the @Inject fields of each injected class;
  - the module functions behind app/di/Provide*Factory;
  - the constructors of the classes they need (app-wide singletons, as the app's repositories are);
  - every ViewModel class whose constructor the graph can fill (Hilt's ViewModel map).
Run from the repo root: python3 build/gen-di.py  (it prints what it could not bind)."""
import os, re, sys
sys.setrecursionlimit(20000)

ROOT = '001_app/src/main/java'
OUT = os.path.join(ROOT, 'app/res/AppComponent2.java')

# ---------------------------------------------------------------- index
files = {}      # path -> text (the files in the build: not named in build/out-of-build.txt)
all_files = {}  # path -> text, in the build or not
OUT_OF_BUILD = set(l.strip() for l in open('build/out-of-build.txt') if l.strip())
pkg_of = {}     # path -> package
decl = {}       # fqn -> [paths]
for d, _, fs in os.walk(ROOT):
    for f in fs:
        if not (f.endswith('.kt') or f.endswith('.java')):
            continue
        p = os.path.join(d, f)
        t = open(p, encoding='utf-8', errors='replace').read()
        all_files[p] = t
        if p in OUT_OF_BUILD:
            continue
        files[p] = t
        m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
        pk = m.group(1) if m else ''
        pkg_of[p] = pk
        for m in re.finditer(r'^(?:[ \t]*)(?:(?:public|internal|private|abstract|open|final|data|sealed|enum|annotation|static|fun)\s+)*(class|interface|object)\s+(\w+)', t, re.M):
            indent = len(t[:m.start()].split('\n')[-1]) if False else 0
            line_start = t.rfind('\n', 0, m.start()) + 1
            lead = t[line_start:m.start()]
            if lead.strip() == '' and (m.start() - line_start) == 0 or not t[line_start:m.end()].startswith((' ', '\t')):
                decl.setdefault(pk + '.' + m.group(2), []).append(p)

def imports_of(p):
    r = {}
    for m in re.finditer(r'^import\s+([\w.]+)(?:\s+as\s+(\w+))?\s*;?\s*$', files[p], re.M):
        full = m.group(1)
        r[m.group(2) or full.split('.')[-1]] = full
    return r

KT_BUILTIN = {'Int': 'int', 'Long': 'long', 'Boolean': 'boolean', 'Float': 'float', 'Double': 'double',
              'String': 'java.lang.String', 'Any': 'java.lang.Object', 'Unit': 'void', 'Short': 'short', 'Byte': 'byte',
              'List': 'java.util.List', 'Map': 'java.util.Map', 'Set': 'java.util.Set', 'MutableList': 'java.util.List'}

def split_top(s, sep=','):
    out, depth, cur = [], 0, ''
    for ch in s:
        if ch in '<([{': depth += 1
        if ch in '>)]}': depth -= 1
        if ch == sep and depth == 0:
            out.append(cur); cur = ''
        else:
            cur += ch
    if cur.strip(): out.append(cur)
    return out

def resolve(name, p):
    """simple or dotted type name seen in file p -> fqn (or None)"""
    name = name.strip().rstrip('?').strip()
    if not name: return None
    gen = ''
    if '<' in name:
        base, gen = name[:name.index('<')], name[name.index('<') + 1:name.rindex('>')]
        b = resolve(base, p)
        if not b: return None
        args = []
        for a in split_top(gen):
            a = a.strip()
            a = re.sub(r'^(out|in)\s+', '', a)
            if a == '*': args.append('?'); continue
            r = resolve(a, p)
            if not r: return None
            args.append({'int': 'java.lang.Integer', 'long': 'java.lang.Long', 'boolean': 'java.lang.Boolean'}.get(r, r))
        return b + '<' + ', '.join(args) + '>'
    if name in ('int', 'long', 'boolean', 'float', 'double'): return name
    first, _, rest = name.partition('.')
    imps = imports_of(p)
    cand = None
    if first in imps:
        cand = imps[first] + ('.' + rest if rest else '')
    elif (pkg_of[p] + '.' + first) in decl:
        cand = pkg_of[p] + '.' + first + ('.' + rest if rest else '')
    elif first in KT_BUILTIN and not rest:
        return KT_BUILTIN[first]
    elif name in decl:
        cand = name
    elif '.' in name and name[0].islower():
        cand = name
    else:
        # nested class of a class in this file
        for fq, ps in decl.items():
            pass
        return None
    return cand

def class_text(fqn):
    """text of the class's files (all pieces); nested names resolve to their outer's files"""
    parts = fqn.split('.')
    for i in range(len(parts), 0, -1):
        k = '.'.join(parts[:i])
        if k in decl:
            return k, [q for q in decl[k]]
    return None, []

def is_kotlin(p): return p.endswith('.kt')

def find_body(t, name, kinds=('class', 'interface', 'object')):
    m = re.search(r'(?:^|\s)(?:' + '|'.join(kinds) + r')\s+' + re.escape(name) + r'\b', t)
    return m

def kt_ctor_params(t, name):
    """primary constructor params of Kotlin class `name`: [(pname, ptype, annotations)]"""
    m = re.search(r'\bclass\s+' + re.escape(name) + r'\b\s*(?:<[^>]*>)?\s*((?:@\w+(?:\([^)]*\))?\s*)*(?:(?:public|internal|private|protected)\s+)?constructor)?\s*\(', t)
    if not m:
        if re.search(r'\bclass\s+' + re.escape(name) + r'\b', t):
            return []
        return None
    i = m.end(); depth = 1; j = i
    while depth and j < len(t):
        if t[j] in '([{<': depth += 1 if t[j] != '<' else 0
        if t[j] in ')]}': depth -= 1
        j += 1
    body = t[i:j - 1]
    body = re.sub(r'//[^\n]*', '', body)
    res = []
    for prm in split_top(body):
        prm = prm.strip()
        if not prm: continue
        anns = re.findall(r'@([\w.]+)(?:\(([^)]*)\))?', prm)
        s = re.sub(r'@[\w.]+(?:\([^)]*\))?', '', prm)
        s = re.sub(r'\b(private|public|internal|protected|override|val|var)\b', '', s).strip()
        if ':' not in s: continue
        pn, pt = s.split(':', 1)
        pt = pt.split('=')[0].strip()
        res.append((pn.strip(), pt, anns))
    return res

def java_ctor_params(t, name):
    best = None
    for m in re.finditer(r'(@Inject\s+)?(?:public\s+|protected\s+)?' + re.escape(name) + r'\s*\(([^)]*)\)\s*(?:throws [\w., ]+)?\{', t):
        ps = []
        for prm in split_top(m.group(2)):
            prm = re.sub(r'@[\w.]+(?:\([^)]*\))?', '', prm).replace('final ', '').strip()
            if not prm: continue
            ty, _, pn = prm.rpartition(' ')
            ps.append((pn, ty.strip(), []))
        if m.group(1): return ps
        if best is None or len(ps) > len(best): best = ps
    if best is None and re.search(r'\bclass\s+' + re.escape(name) + r'\b', t):
        return []
    return best

# ---------------------------------------------------------------- bindings
# type fqn -> java expression builder (scope aware).  Scopes: 'app', 'vm', 'act', 'frag'
problems = []
singletons = {}   # fqn -> (field, javatype, expr)
order = []
module_provides = {}  # fqn -> (factory class, module field, [param types])
MODULES = {'app.di.AppModule': 'appModule', 'app.di.NetworkModule': 'networkModule', 'app.di.DatabaseModule': 'databaseModule'}
for p, t in files.items():
    if '/app/di/Provide' in p and p.endswith('Factory.java'):
        m = re.search(r'public static (.+?) provide\(\s*(\w+) instance((?:,[^)]*)?)\)', t, re.S)
        if not m: continue
        rt = resolve(m.group(1).strip(), p)
        mod = resolve(m.group(2), p)
        ps = [resolve(x.strip().rpartition(' ')[0], p) for x in split_top(m.group(3)[1:] if m.group(3) else '')]
        fac = pkg_of[p] + '.' + os.path.basename(p)[:-5]
        if rt: module_provides[rt] = (fac, MODULES.get(mod, 'appModule'), ps)

# A module still out of the build: its one-line functions that only hand out a store of an
# object in the build (`return AppStores.getX(context)`) are inlined, so the types they give are
# bound meanwhile; the module's factory takes over once the module is in.
inline_provides = {}  # fqn -> java expression
for mp in ('app/di/AppModule.kt',):
    p = os.path.join(ROOT, mp)
    if p in files or p not in all_files: continue
    t = all_files[p]
    files[p] = t; pkg_of[p] = 'app.di'
    for m in re.finditer(r'fun\s+\w+\(\s*context:\s*Context\s*\):\s*([\w.<>, ]+?)\s*\{\s*return\s+(\w+)\.(\w+)\(context\)\s*\}', t):
        rt, obj = resolve(m.group(1), p), resolve(m.group(2), p)
        if not rt or rt in module_provides or not obj or obj not in decl: continue
        if any(n.startswith(('app.', 'com.dordenix.')) and n not in decl for n in re.split(r'[<>, ]+', rt) if n):
            continue
        ot = '\n'.join(files[q] for q in decl[obj])
        if not re.search(r'\bobject\s+' + re.escape(obj.split('.')[-1]) + r'\b', ot): continue
        inline_provides[rt] = '%s.INSTANCE.%s(context())' % (obj, m.group(3))
    del files[p]; del pkg_of[p]

SCOPE_VARS = {
    'android.content.Context': {'*': 'context()'},
    'android.app.Application': {'*': 'application()'},
    'androidx.lifecycle.SavedStateHandle': {'vm': 'savedStateHandle'},
    'android.app.Activity': {'act': 'activity', 'frag': 'activity'},
    'androidx.fragment.app.FragmentActivity': {'act': '((androidx.fragment.app.FragmentActivity) activity)', 'frag': '((androidx.fragment.app.FragmentActivity) activity)'},
    'androidx.appcompat.app.AppCompatActivity': {'act': '((androidx.appcompat.app.AppCompatActivity) activity)', 'frag': '((androidx.appcompat.app.AppCompatActivity) activity)'},
    'androidx.fragment.app.Fragment': {'frag': 'fragment'},
}

def implementors(fqn):
    """classes whose supertypes (not constructor parameters) name fqn"""
    simple = fqn.split('.')[-1]
    out = []
    for p, t in files.items():
        if simple not in t:
            continue
        for m in re.finditer(r'\bclass\s+(\w+)', t):
            i = m.end()
            # the header runs to the body's brace (or the end of the line for a body-less class),
            # with the constructor's parenthesized parameters left out
            depth, head = 0, ''
            while i < len(t):
                ch = t[i]
                if ch == '(':
                    depth += 1
                elif ch == ')':
                    depth -= 1
                elif depth == 0 and (ch == '{' or (ch == '\n' and head.rstrip().endswith(')') is False and head.strip() and not head.rstrip().endswith((',', ':')))):
                    break
                elif depth == 0:
                    head += ch
                i += 1
            if re.search(r'(?::|implements|extends)[^{]*\b' + re.escape(simple) + r'\b', head) and resolve(simple, p) == fqn:
                out.append(pkg_of[p] + '.' + m.group(1))
    return sorted(set(out))

def field_name(fqn):
    s = re.sub(r'<.*', '', fqn).split('.')[-1]
    g = re.findall(r'<(.*)>', fqn)
    if g: s += ''.join(x.split('.')[-1] for x in re.split(r'[<>, ]+', g[0]) if x)
    return s[0].lower() + s[1:]

def construct(fqn, scope, stack, assisted=None):
    """java expression creating fqn with its constructor, or None"""
    base = re.sub(r'<.*', '', fqn)
    if base in stack:
        problems.append('cycle ' + ' -> '.join(stack) + ' -> ' + fqn); return None
    outer, ps = class_text(base)
    if not ps:
        problems.append('no source for ' + fqn); return None
    name = base.split('.')[-1]
    t = '\n'.join(files[q] for q in ps)
    p0 = ps[0]
    if re.search(r'\bobject\s+' + re.escape(name) + r'\b', t):
        return base + '.INSTANCE'
    if re.search(r'\b(interface|abstract class)\s+' + re.escape(name) + r'\b', t):
        impl = [i for i in implementors(base) if i != base and i not in stack]
        if len(impl) == 1:
            return construct(impl[0], scope, stack + [fqn])
        problems.append('abstract %s, implementations %s' % (fqn, impl)); return None
    params = kt_ctor_params(t, name) if is_kotlin(p0) else java_ctor_params(t, name)
    if params is None:
        problems.append('no constructor for ' + fqn); return None
    args = []
    ai = 0
    for pn, pt, anns in params:
        if any(a[0] == 'Assisted' for a in anns) and assisted is not None:
            key = [a[1] for a in anns if a[0] == 'Assisted'][0].strip('"')
            args.append(assisted.get(key) or assisted.get(pn) or list(assisted.values())[ai]); ai += 1
            continue
        tq = None
        for q in ps:
            if re.search(r'\b' + re.escape(pn) + r'\s*:', files[q]) or pn in files[q]:
                tq = resolve(pt, q)
                if tq: break
        if not tq:
            problems.append('%s: cannot resolve param %s: %s' % (fqn, pn, pt)); return None
        e = expr(tq, scope, stack + [fqn])
        if e is None:
            problems.append('%s: no binding for param %s: %s' % (fqn, pn, tq)); return None
        args.append(e)
    return 'new %s(%s)' % (base, ', '.join(args))

def expr(fqn, scope, stack=()):
    if fqn in stack:
        problems.append('cycle ' + ' -> '.join(stack) + ' -> ' + fqn); return None
    if fqn in SCOPE_VARS:
        v = SCOPE_VARS[fqn]
        return v.get(scope) or v.get('*')
    if fqn.startswith('javax.inject.Provider<') or fqn.startswith('dagger.Lazy<'):
        inner = fqn[fqn.index('<') + 1:-1]
        e = expr(inner, scope, stack)
        return None if e is None else '(%s) () -> %s' % (fqn, e)
    if fqn in singletons:
        return singletons[fqn][0] + '()'
    if fqn in module_provides:
        fac, mod, ps = module_provides[fqn]
        args = [mod]
        for q in ps:
            e = expr(q, 'app', list(stack) + [fqn])
            if e is None: problems.append('%s: no binding for %s' % (fqn, q)); return None
            args.append(e)
        mk = '%s.provide(%s)' % (fac, ', '.join(args))
    elif fqn in inline_provides:
        mk = inline_provides[fqn]
    else:
        if fqn.split('.')[-1].endswith('ViewModel') and scope != 'vm':
            pass
        mk = construct(fqn, 'app', list(stack))
        if mk is None: return None
        if mk.endswith('.INSTANCE'): return mk
    fld = field_name(fqn)
    while any(v[0] == fld for v in singletons.values()): fld += '2'
    singletons[fqn] = (fld, fqn, mk)
    order.append(fqn)
    return fld + '()'

# ---------------------------------------------------------------- injectors
def kt_inject_fields(fqn):
    outer, ps = class_text(fqn)
    res = []
    for q in ps:
        t = files[q]
        if is_kotlin(q):
            for m in re.finditer(r'@Inject\s+(?:@[\w.]+(?:\([^)]*\))?\s+)*(?:(?:public|internal|protected|override)\s+)*lateinit\s+var\s+(\w+)\s*:\s*([\w.<>, ?]+)', t):
                res.append((m.group(1), resolve(m.group(2).strip(), q), q))
        else:
            for m in re.finditer(r'@Inject\s+(?:@[\w.]+(?:\([^)]*\))?\s+)*(?:public\s+)?([\w.<>, ]+?)\s+(\w+)\s*;', t):
                res.append((m.group(2), resolve(m.group(1).strip(), q), q))
    return res

setters = {}   # (target fqn, field) -> static setter
for p, t in files.items():
    if not p.endswith('.java'): continue
    for m in re.finditer(r'public static void (\w+)\((\w+) (\w+), ([\w.<>]+) (\w+)\)\s*\{[^}]*?\b\3\.(\w+)\s*=\s*\5\s*;', t):
        tgt = resolve(m.group(2), p)
        if tgt:
            setters[(tgt, m.group(6))] = pkg_of[p] + '.' + os.path.basename(p)[:-5] + '.' + m.group(1)

def iface_methods(iface_fqn):
    """[(method, param type fqn)] of an injector interface, or None if it has no source"""
    outer, ps = class_text(iface_fqn)
    if not ps: return None
    res = []
    for q in ps:
        for m in re.finditer(r'void\s+(\w+)\(\s*(?:final\s+)?([\w.]+)\s+\w+\s*\)\s*;', files[q]):
            res.append((m.group(1), resolve(m.group(2), q)))
        for m in re.finditer(r'fun\s+(\w+)\(\s*\w+\s*:\s*([\w.]+)\s*\)\s*$', files[q], re.M):
            res.append((m.group(1), resolve(m.group(2), q)))
    return res

HILT_IFACES = ('dagger.', 'p7.', 'h7.', 'l7.', 'm7.', 'i7.')

def in_build(path):
    return os.path.join(ROOT, path) in files

def listed(path):
    """the interfaces an abstract component class lists; while it is out of the build, only those
    in the build (and Hilt's own), which the concrete class then implements itself"""
    p = os.path.join(ROOT, path)
    t = all_files[p]
    body = t[t.index('implements'):]
    out = []
    if p not in files:
        files[p] = t
        m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
        pkg_of[p] = m.group(1) if m else ''
        del_after = True
    else:
        del_after = False
    for n in re.findall(r'([\w.]+)\s*[,{]', body):
        r = resolve(n, p)
        if del_after and not (r and (r.startswith(HILT_IFACES) or class_text(r)[1])):
            continue
        out.append(r or n)
    if del_after:
        del files[p]
    return out

casts = []  # (iface fqn, method, target fqn, file)
cast_re = re.compile(r'\(\(\s*([A-Za-z0-9_.]+)\s*\)\s*(?:this\.)?(?:f|generatedComponent)\(\)\s*\)\s*\.\s*(\w+)\s*\(\s*(?:\(\s*([\w.]+)\s*\)|UnsafeCasts\.<(\w+)>)', re.S)
for p, t in files.items():
    if not p.endswith('.java'): continue
    for m in cast_re.finditer(t):
        tgt = m.group(3) or m.group(4)
        casts.append((resolve(m.group(1), p) or m.group(1), m.group(2), resolve(tgt, p) or tgt, p))

comp_ifaces = {'frag': listed('app/res/AppComponent.java'), 'act': listed('app/res/ComponentBase.java'),
               'app': listed('app/res/WorkerComponent.java')}
def is_activity(fqn):
    _, ps = class_text(fqn)
    t = '\n'.join(files[q] for q in ps)
    return bool(re.search(r'\bclass\s+' + re.escape(fqn.split('.')[-1]) + r'\b[^{]*\b(Hilt_\w+|\w*Activity\w*)\s*\(', t)) or 'Activity' in fqn.split('.')[-1]

methods = {'frag': {}, 'act': {}}   # scope -> {(iface, method, target)}
extra_ifaces = {'frag': set(), 'act': set()}
for scope in ('frag', 'act'):
    for i in comp_ifaces[scope]:
        if i.startswith(HILT_IFACES): continue
        ms = iface_methods(i)
        for mname, tgt in (ms or []):
            methods[scope][(i, mname)] = tgt
for i, mname, tgt, p in casts:
    if i.startswith(('app.main.MainCallback',)) or any(i == x for x in comp_ifaces['frag'] + comp_ifaces['act']):
        if not any((i, mname) in methods[s] for s in methods):
            s = 'frag' if i in comp_ifaces['frag'] else 'act'
            methods[s][(i, mname)] = tgt
        continue
    s = 'act' if is_activity(tgt) else 'frag'
    methods[s][(i, mname)] = tgt
    extra_ifaces[s].add(i)

def inject_body(tgt, scope):
    lines = []
    for fld, ty, q in kt_inject_fields(tgt):
        if not ty:
            problems.append('%s.%s: unresolved type' % (tgt, fld)); lines.append('    // %s: type not resolved' % fld); continue
        e = assisted_factory(ty, scope) or expr(ty, scope)
        if e is None:
            lines.append('    // %s (%s): no binding' % (fld, ty)); problems.append('%s.%s: no binding for %s' % (tgt, fld, ty)); continue
        st = setters.get((tgt, fld))
        lines.append('    %s(instance, %s);' % (st, e) if st else '    instance.%s = %s;' % (fld, e))
    return lines

def assisted_factory(ty, scope):
    """an @AssistedFactory interface: anonymous class calling the target's constructor"""
    outer, ps = class_text(ty)
    if not ps: return None
    name = ty.split('.')[-1]
    t = '\n'.join(files[q] for q in ps)
    m = re.search(r'interface\s+' + re.escape(name) + r'\s*\{([^}]*)\}', t)
    if m and not is_kotlin(ps[0]):
        # a Java factory interface whose one method returns an @AssistedInject class
        jm = re.search(r'([\w.<>]+)\s+(\w+)\s*\(([^)]*)\)\s*;', re.sub(r'/\*.*?\*/|//[^\n]*', '', m.group(1), flags=re.S))
        ret = resolve(jm.group(1), ps[0]) if jm else None
        rps = class_text(ret)[1] if ret else None
        rt = '\n'.join(files[q] for q in rps) if rps else ''
        if not ret or '@AssistedInject' not in rt: return None
        jps, names = [], []
        for prm in split_top(jm.group(3)):
            pt, pn = prm.strip().rsplit(None, 1)
            jps.append('%s %s' % (pt if pt in ('long', 'int', 'boolean', 'float', 'double', 'short', 'byte', 'char') else (resolve(pt, ps[0]) or pt), pn)); names.append(pn)
        cps = kt_ctor_params(rt, ret.split('.')[-1]) or []
        assisted = {c[0]: pn for c, pn in zip([c for c in cps if any(a[0] == 'Assisted' for a in c[2])], names)}
        body = construct(ret, 'vm' if scope == 'vm' else 'app', [], assisted=assisted)
        if body is None: return None
        return 'new %s() {\n      @Override public %s %s(%s) {\n        return %s;\n      }\n    }' % (ty, ret, jm.group(2), ', '.join(jps), body)
    if not m or 'Assisted' not in t[max(0, m.start() - 200):m.start()] + m.group(1) and 'AssistedFactory' not in name:
        return None
    fm = re.search(r'fun\s+(\w+)\s*\(((?:[^()]|\([^()]*\))*)\)\s*:\s*([\w.<>]+)', m.group(1))
    if not fm: return None
    q0 = ps[0]
    ret = resolve(fm.group(3), q0)
    if not ret: return None
    params, assisted, jps = [], {}, []
    for k, prm in enumerate(split_top(fm.group(2))):
        anns = re.findall(r'@Assisted(?:\("([^"]*)"\))?', prm)
        s = re.sub(r'@[\w.]+(?:\([^)]*\))?', '', prm).strip()
        pn, pt = [x.strip() for x in s.split(':', 1)]
        jt = resolve(pt, q0) or 'java.lang.Object'
        jps.append('%s %s' % (jt, pn))
        assisted[(anns[0] if anns and anns[0] else pn)] = pn
    body = construct(ret, 'vm' if scope == 'vm' else 'app', [], assisted=assisted)
    if body is None: return None
    return 'new %s() {\n      @Override public %s %s(%s) {\n        return %s;\n      }\n    }' % (ty, ret, fm.group(1), ', '.join(jps), body)

# ---------------------------------------------------------------- view models
vms = []
for fq, ps in decl.items():
    name = fq.split('.')[-1]
    t = '\n'.join(files[q] for q in ps)
    if is_kotlin(ps[0]):
        if not re.search(r'\bclass\s+' + re.escape(name) + r'\b[^{]*?\)\s*:\s*(?:\w+\.)*(AndroidViewModel|ViewModel)\s*\(', t, re.S): continue
        if re.search(r'@AssistedInject', t) and re.search(r'class\s+' + name + r'\s*@AssistedInject', t): continue
    else:
        if not re.search(r'\bclass\s+' + re.escape(name) + r'\s+extends\s+(?:androidx\.lifecycle\.)?(AndroidViewModel|ViewModel)\b', t): continue
    vms.append(fq)
vm_lines, vm_keys = [], []
for fq in sorted(vms):
    _, ps = class_text(fq)
    t = '\n'.join(files[q] for q in ps)
    name = fq.split('.')[-1]
    params = kt_ctor_params(t, name) if is_kotlin(ps[0]) else java_ctor_params(t, name)
    if params and any(any(a[0] == 'Assisted' for a in an) for _, _, an in params):
        continue
    n0 = len(problems)
    e = construct(fq, 'vm', [])
    if e is None:
        vm_lines.append('    // %s: %s' % (fq, problems[-1] if len(problems) > n0 else 'not constructible'))
        continue
    e = e.replace('application()', 'application()')
    vm_keys.append(fq)
    vm_lines.append('    map.put(%s.class, () -> %s);' % (fq, e))

# ---------------------------------------------------------------- write
def meth_block(scope):
    out = []
    for (i, mname), tgt in sorted(methods[scope].items()):
        if not tgt or '.' not in tgt:
            out.append('  // %s.%s: target not resolved' % (i, mname)); continue
        out.append('  @Override\n  public void %s(%s instance) {' % (mname, tgt))
        out += inject_body(tgt, scope)
        out.append('  }\n')
    return '\n'.join(out)

frag_block = meth_block('frag')
act_block = meth_block('act')

# WorkerComponent's own getters (Worker RepositoryProviders etc.)
app_getters = []
for i in comp_ifaces['app']:
    if i.startswith(HILT_IFACES) or i == 'app.res.AppInjector': continue
    _, ps = class_text(i)
    if not ps: problems.append('no source for ' + i); continue
    iname = i.split('.')[-1]
    t = '\n'.join(files[q] for q in ps)
    m = re.search(r'interface\s+' + re.escape(iname) + r'\s*\{([^}]*)\}', t)
    if not m: continue
    for mm in re.finditer(r'val\s+(\w+)\s*:\s*([\w.<>]+)', m.group(1)):
        ty = resolve(mm.group(2), ps[0]); e = expr(ty, 'app') if ty else None
        app_getters.append('  @Override\n  public %s get%s() {\n    return %s;\n  }\n' % (ty, mm.group(1)[0].upper() + mm.group(1)[1:], e))
    for mm in re.finditer(r'fun\s+(\w+)\(\)\s*:\s*([\w.<>]+)', m.group(1)):
        ty = resolve(mm.group(2), ps[0]); e = expr(ty, 'app') if ty else None
        app_getters.append('  @Override\n  public %s %s() {\n    return %s;\n  }\n' % (ty, mm.group(1), e))

def ifs(scope):
    xs = sorted(extra_ifaces[scope])
    return (' implements\n      ' + ',\n      '.join(xs)) if xs else ''

def class_decl(base_path, scope=None):
    """'extends Base [implements extras]' while the abstract base is in the build, else
    'implements' the interfaces of its list that are in the build (Hilt's own always)"""
    base = os.path.basename(base_path)[:-5]
    extra = sorted(extra_ifaces[scope]) if scope else []
    if in_build(base_path):
        return 'extends ' + base + (ifs(scope) if scope else '')
    xs = listed(base_path)
    xs = [x.replace('$', '.') for x in xs] + [x for x in extra if x not in xs]
    return 'implements\n      ' + ',\n      '.join(xs)

single_block = '\n'.join(
    '  private %s %s;\n\n  synchronized %s %s() {\n    if (%s == null) {\n      %s = %s;\n    }\n    return %s;\n  }\n' % (
        singletons[f][1], '_' + singletons[f][0], singletons[f][1], singletons[f][0], '_' + singletons[f][0],
        '_' + singletons[f][0], singletons[f][2], '_' + singletons[f][0]) for f in order)

src = '''package app.res;

// Written by build/gen-di.py from the sources' declarations (see there); run it again when they change.
// It stands in for the component Hilt's processor would generate for GarveLorApp.

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class AppComponent2 %(appdecl)s {
  private final ApplicationContextModule applicationContextModule;
%(modules)s
  private AppComponent2(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    public AppComponent2 build() {
      if (applicationContextModule == null) {
        throw new IllegalStateException("ApplicationContextModule must be set");
      }
      return new AppComponent2(applicationContextModule);
    }
  }

  Context context() {
    return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
  }

  Application application() {
    return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
  }

%(singles)s%(inject)s
%(getters)s
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder() {
      private SavedStateHandleHolder savedStateHandleHolder;

      @Override
      public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        this.savedStateHandleHolder = holder;
        return this;
      }

      @Override
      public ActivityRetainedComponent build() {
        return new ActivityRetainedC(savedStateHandleHolder);
      }
    };
  }

  /** The ViewModel classes the map below creates; Hilt's factory takes these from its default. */
  static Map<Class<?>, Boolean> viewModelKeys() {
    Map<Class<?>, Boolean> keys = new HashMap<>();
%(vmkeys)s
    return keys;
  }

  final class ActivityRetainedC %(retdecl)s {
    final SavedStateHandleHolder savedStateHandleHolder;
    private final ActivityRetainedLifecycle lifecycle =
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

    ActivityRetainedC(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = savedStateHandleHolder;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder() {
        private Activity activity;

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          this.activity = activity;
          return this;
        }

        @Override
        public ActivityComponent build() {
          return new ActivityC(ActivityRetainedC.this, activity);
        }
      };
    }

    ViewModelComponentBuilder viewModelComponentBuilder() {
      return new ViewModelComponentBuilder() {
        private SavedStateHandle savedStateHandle;

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
          this.savedStateHandle = handle;
          return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
          return this;
        }

        @Override
        public dagger.hilt.android.components.ViewModelComponent build() {
          return new ViewModelC(savedStateHandle);
        }
      };
    }
  }

  final class ActivityC %(actdecl)s {
    final ActivityRetainedC retained;
    final Activity activity;

    ActivityC(ActivityRetainedC retained, Activity activity) {
      this.retained = retained;
      this.activity = activity;
    }

    Context context() {
      return AppComponent2.this.context();
    }

    Application application() {
      return AppComponent2.this.application();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          viewModelKeys(), retained.viewModelComponentBuilder());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder() {
        private Fragment fragment;

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          this.fragment = fragment;
          return this;
        }

        @Override
        public FragmentComponent build() {
          return new FragmentC(ActivityC.this, fragment);
        }
      };
    }

%(act)s
  }

  final class FragmentC %(fragdecl)s {
    final ActivityC activityC;
    final Activity activity;
    final Fragment fragment;

    FragmentC(ActivityC activityC, Fragment fragment) {
      this.activityC = activityC;
      this.activity = activityC.activity;
      this.fragment = fragment;
    }

    Context context() {
      return AppComponent2.this.context();
    }

    Application application() {
      return AppComponent2.this.application();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityC.getHiltInternalFactoryFactory();
    }

%(frag)s
  }

  final class ViewModelC %(vmdecl)s {
    final SavedStateHandle savedStateHandle;

    ViewModelC(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = savedStateHandle;
    }

    Context context() {
      return AppComponent2.this.context();
    }

    Application application() {
      return AppComponent2.this.application();
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
%(vms)s
      return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }
}
'''
def indent(s, n=2):
    return '\n'.join((' ' * n + l) if l.strip() else l for l in s.split('\n'))

res = src % {
    'singles': single_block, 'getters': '\n'.join(app_getters),
    'vmkeys': '\n'.join('    keys.put(%s.class, true);' % k for k in vm_keys),
    'act': indent(act_block), 'frag': indent(frag_block),
    'appdecl': class_decl('app/res/WorkerComponent.java'),
    'retdecl': class_decl('app/res/ModuleComponent.java'),
    'actdecl': class_decl('app/res/ComponentBase.java', 'act'),
    'fragdecl': class_decl('app/res/AppComponent.java', 'frag'),
    'vmdecl': class_decl('app/res/ViewModelComponent.java'),
    'modules': ''.join('  private final %s %s = new %s();\n' % (m, f, m) for m, f in MODULES.items() if m in decl),
    'inject': ('  @Override\n  public void inject(com.dordenix.garvelor.GarveLorApp initiatorApp) {\n  }\n'
               if 'app.res.AppInjector' in decl else ''),
    'vms': indent('\n'.join(vm_lines), 2),
}
open(OUT, 'w').write(res)
seen = set()
for pr in problems:
    if pr not in seen:
        seen.add(pr); print(pr)
print('written', OUT, '-', len(vm_keys), 'view models,', sum(len(m) for m in methods.values()), 'injections,', len(singletons), 'singletons', file=sys.stderr)
