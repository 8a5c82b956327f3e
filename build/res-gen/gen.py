#!/usr/bin/env python3
"""Generate 001_app/src/main/res from what the code names.

Inputs: build/res-gen/refs.json (harvest.py), the view bindings in app/binding (bindings.py),
        build/res-gen/extra_layouts.json (layouts for Kotlin-side bindings, optional),
        build/res-gen/nav.json (navigation graph model, optional).
Outputs: res/values/{public,ids,colors,strings,styles,attrs,integers}.xml, layout/, drawable/,
         color/, anim/, font/, mipmap/, transition/, navigation/ (only files this script owns),
         build/res-gen/holders.json (holder field -> R reference, used by holders.py).
Only plain placeholders are written; nothing hidden in the code is decoded.
"""
import json, os, re, sys, shutil, hashlib, collections
HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(os.path.dirname(HERE))
RES = os.path.join(ROOT, '001_app/src/main/res')
sys.path.insert(0, HERE)
import bindings as B

FILE_TYPES = {'layout', 'drawable', 'anim', 'font', 'navigation', 'mipmap', 'transition', 'xml', 'color_file'}
ANDROID_PKGS = ('android.widget.', 'android.webkit.', 'android.view.')
problems = []

def snake(n):
    n = re.sub(r'(?<=[a-z0-9])(?=[A-Z])', '_', n)
    return re.sub(r'_+', '_', n.lower())

def hcolor(name, kind='mid'):
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16)
    r, g, b = (h >> 16) & 255, (h >> 8) & 255, h & 255
    if kind == 'text':      # dark, readable on light backgrounds
        r, g, b = r // 4, g // 4, b // 4
    elif kind == 'bg':      # light
        r, g, b = 200 + r % 56, 200 + g % 56, 200 + b % 56
    else:
        r, g, b = 60 + r % 160, 60 + g % 160, 60 + b % 160
    return '#FF%02X%02X%02X' % (r, g, b)

def color_kind(name):
    n = name.lower()
    if 'text' in n or 'title' in n or 'font' in n:
        return 'text'
    if 'bg' in n or 'background' in n or 'white' in n:
        return 'bg'
    return 'mid'

# ---------------------------------------------------------------- model
class Model:
    def __init__(self):
        self.res = collections.defaultdict(dict)  # type -> name -> info dict
        self.pins = {}                            # value -> (type, name)
    def add(self, typ, name, **kw):
        d = self.res[typ].setdefault(name, {})
        for k, v in kw.items():
            if v is not None:
                d.setdefault(k, v)
        return d
    def pin(self, typ, name, value, why):
        if value in self.pins and self.pins[value] != (typ, name):
            problems.append('value 0x%08x pinned twice: %s and %s/%s (%s)' % (value, self.pins[value], typ, name, why))
            return
        for v, tn in self.pins.items():
            if tn == (typ, name) and v != value:
                problems.append('%s/%s pinned to two values 0x%08x, 0x%08x (%s)' % (typ, name, v, value, why))
                return
        self.pins[value] = (typ, name)
        self.add(typ, name, why=why)

M = Model()
refs = json.load(open(os.path.join(HERE, 'refs.json')))

# ---------------------------------------------------------------- 1. pinned numeric ids
TYPE_OF_HOLDER_VALUES = {  # type byte -> resource type, established from how the code uses each holder
    0x01: 'attr', 0x06: 'color', 0x08: 'drawable', 0x09: 'font', 0x0a: 'id', 0x0d: 'layout',
    0x10: 'integer', 0x11: 'navigation', 0x14: 'style', 0x15: 'string', 0x17: 'transition'}
PIN_NAME_OVERRIDE = {  # numeric-only fields: names from how the code uses them
    ('app.res.ExtraResourceIds', 'secondExtraId'): 'nav_main',     # re-inflated as the app graph (NavExt)
    ('app.res.ExtraResourceIds', 'firstExtraId'): 'nav_first',
    ('app.res.StyleResources', 'styleId'): 'photo_preview_transition',  # inflateTransition
    ('app.res.ViewIdResources', 'firstId'): 'font_first',
    ('app.res.ViewIdResources', 'secondId'): 'font_second',
    ('app.resources.CityRegisterIds', 'cityListResourceId'): 'cityListResourceId',
    ('app.resources.CityRegisterStyleIds', 'cityRegisterStyleResourceId'): 'CityRegisterStyle',
}
pinned_field = {}   # (holder, field) -> (type, name)
for holder, fields in refs['holders'].items():
    for f, v in fields.items():
        t = TYPE_OF_HOLDER_VALUES.get((v >> 16) & 0xff)
        if t is None or (v >> 24) != 0x7f:
            problems.append('holder %s.%s = 0x%08x: unknown type byte' % (holder, f, v)); continue
        name = PIN_NAME_OVERRIDE.get((holder, f)) or (snake(f) if t in FILE_TYPES else f)
        M.pin(t, name, v, '%s.%s' % (holder, f))
        pinned_field[(holder, f)] = (t, name)
        if holder.endswith('StringResources'):
            M.res[t][name]['bag_theme'] = True

LITERALS = {  # literal ids in the code: type from use, name from what it is used for
    2131100377: ('color', 'month_card_good_text_selected'),
    2131099681: ('color', 'month_card_good_text_normal'),
    2131100378: ('color', 'month_card_good_bg_selected'),
    2131099688: ('color', 'month_card_good_bg_normal'),
    2131099900: ('color', 'contact_count_highlight'),
    2131099904: ('color', 'splash_agreement_link'),
    2131100290: ('color', 'search_preview_count_highlight'),
    2131231065: ('drawable', 'parent_avatar_placeholder'),
    2131231329: ('drawable', 'demand_preview_item_bg'),
    2131363059: ('id', 'vGood2'),   # MonthCardGoodInfo2: setDimensionRatio on the 2nd/3rd good cards
    2131363061: ('id', 'vGood3'),
    2132017448: ('style', 'Theme_BottomSheet_Plain'),
    2132017399: ('style', 'Theme_Dialog_NoFrame'),
    2132017400: ('style', 'Theme_Dialog_Guide'),
    2132017402: ('style', 'Theme_Dialog_Festival'),
    2132017391: ('style', 'Theme_Dialog_FestivalLocation'),
}
for rel, ln, v, line in refs['literals']:
    if rel.startswith('app/resources/CityRegister'):
        continue  # holder classes, pinned above (CityRegisterAttrs: see report)
    if v in M.pins:
        continue  # the same value is already pinned by a holder field
    if v in LITERALS:
        t, n = LITERALS[v]
        M.pin(t, n, v, 'literal in %s:%d' % (rel, ln))
    elif ((v >> 16) & 0xff) in TYPE_OF_HOLDER_VALUES:
        problems.append('unclassified literal %d in %s:%d' % (v, rel, ln))

# ---------------------------------------------------------------- 2. holder fields named by callers
TYPE_OVERRIDE = {
    'avatarPlaceholder': 'drawable', 'bindWechatArrow': 'drawable', 'couponIcon': 'drawable',
    'icCollectItem': 'drawable', 'titleArrow': 'drawable', 'todayBackground': 'drawable',
    'jobSelectedBackground': 'drawable', 'jobUnselectedBackground': 'drawable',
    'uploadPhotoPlaceholder': 'drawable', 'icArrowEnd': 'drawable', 'icSwitchOn': 'drawable',
    'icSwitchOff': 'drawable', 'registerFirstRes': 'drawable', 'photoFirstRes': 'drawable',
    'newUserFirstRes': 'drawable', 'userInfoBackground': 'color', 'tabSelected': 'color',
    'tabUnselected': 'color', 'titleBarBackground': 'drawable',
}
SKIP_FIELDS = {('res.AnonymousIds', 'actionToChild')}  # called as a function, not an id
holder_fields = {}  # (holder, field) -> (type, name)
layout_claims = collections.defaultdict(list)   # wanted layout name -> [(holder, field)]
file_claims = collections.defaultdict(set)       # (type, snake) -> {(holder, field)}
for r in refs['refs']:
    key = (r['holder'], r['field'])
    if key in SKIP_FIELDS or key in pinned_field:
        continue
    t = TYPE_OVERRIDE.get(r['field']) or r['guess']
    if r['default'] in ('layout',):
        t = 'layout'
    if r['default'] == 'anim':
        t = 'anim'
    if r['default'] == 'style' and t not in ('style',):
        t = 'style'
    if t in FILE_TYPES:
        file_claims[(t, snake(r['field']))].add(key)
    holder_fields[key] = [t, None]

# R.type.name references (fixed names)
LIB_R = ('android.R', 'androidx.')
fixed = collections.defaultdict(set)
for r in refs['rrefs']:
    if r['r'].startswith(LIB_R):
        continue
    fixed[r['type']].add(r['name'])

# allocate file names: R-named first, then holder fields (distinct fields never share a file)
taken = collections.defaultdict(set)
for t, names in fixed.items():
    for n in names:
        taken[t].add(n)
for t, d in list(M.res.items()):
    for n in d:
        taken[t].add(n)
field_file = {}
for (t, base), keys in sorted(file_claims.items(), key=lambda kv: (kv[0], sorted(kv[1]))):
    # fields already written in snake form win the bare name
    for key in sorted(keys, key=lambda k: (k[1] != base, k[0] != 'app.res.ResourceIds2', k)):
        name = base
        if name in taken[t] and not (name in fixed.get(t, ()) and len(keys) == 1):
            i = 2
            while '%s_%d' % (base, i) in taken[t]:
                i += 1
            name = '%s_%d' % (base, i) if name in taken[t] else name
        taken[t].add(name)
        field_file[key] = name
for key, tv in holder_fields.items():
    t = tv[0]
    tv[1] = field_file[key] if t in FILE_TYPES else key[1]
    M.add(t, tv[1], why='%s.%s' % key)
for t, names in fixed.items():
    for n in names:
        M.add(t, n, why='R.%s.%s' % (t, n))

# names in 002's R (kept by name; see check-res-ids.py for values)
R002 = os.path.join(ROOT, '002_garvelor/src/main/java/com/dordenix/garvelor/R.java')
cur = None
for line in open(R002):
    m = re.search(r'class (\w+)', line)
    if m and m.group(1) != 'R':
        cur = m.group(1)
    m = re.search(r'int (\w+)\s*=', line)
    if m and cur:
        M.add(cur, m.group(1), why="002 R")
M.add('color', 'colorPrimary'); M.add('attr', 'colorPrimaryDefault'); M.add('style', 'DialogTheme')

# ---------------------------------------------------------------- 3. layouts for view bindings
binds = B.all_bindings()
for extra in ('SayHelloViewModel', 'VipBuySecondComponent'):
    binds[extra] = B.parse(os.path.join(B.BDIR, extra + '.java'))
extra_layouts = {}
p = os.path.join(HERE, 'extra_layouts.json')
if os.path.exists(p):
    extra_layouts = json.load(open(p))

def fq_view(typ, imports):
    if typ is None:
        return 'FrameLayout'
    full = imports.get(typ, typ) if '.' not in typ else typ
    if full.startswith(ANDROID_PKGS) and full.count('.') == 2:
        return full.split('.')[-1]
    if '.' not in full:
        if typ in ('View', 'ViewStub', 'TextView', 'ImageView', 'Button', 'FrameLayout', 'LinearLayout'):
            return typ
        problems.append('view type %s has no import' % typ)
    return full

def id_ref(expr):
    if expr is None:
        return None
    if expr.startswith('android.R.id.'):
        return '@android:id/' + expr.split('.')[-1]
    parts = expr.split('.')
    return '@+id/' + parts[-1]

def layout_name_of(expr, imports, cls):
    if expr is None:
        return None
    parts = expr.split('.')
    if parts[0] == 'R' or (len(parts) >= 3 and parts[-2] == 'layout'):
        return parts[-1]
    h = parts[-2]
    hfq = imports.get(h, 'app.binding.' + h)
    key = (hfq, parts[-1])
    if key in pinned_field:
        return pinned_field[key][1]
    if key in holder_fields:
        return holder_fields[key][1]
    problems.append('%s: layout expr %s not harvested' % (cls, expr))
    return snake(parts[-1])

# layout name per binding class
bind_layout = {}
for cls, b in binds.items():
    bind_layout[cls] = layout_name_of(b['layout'], b['imports'], cls)
for cls, b in binds.items():
    if bind_layout[cls] is None:   # bind-only classes: a layout of their own, named after the class
        n = snake(re.sub(r'Binding(\d*)$', r'\1', cls))
        while n in taken['layout']:
            n += '_b'
        taken['layout'].add(n)
        bind_layout[cls] = n

layouts = collections.OrderedDict()  # name -> {'root':(tag), 'children': OrderedDict(idref -> (tag, include)), 'from': [cls]}
def add_layout(name, root, children, src):
    L = layouts.setdefault(name, {'root': root, 'children': collections.OrderedDict(), 'from': []})
    L['from'].append(src)
    if L['root'] != root:
        problems.append('layout %s: root %s (%s) vs %s (%s)' % (name, L['root'], L['from'][0], root, src))
    for idr, (tag, inc) in children.items():
        if idr in L['children'] and L['children'][idr] != (tag, inc):
            old = L['children'][idr]
            # a plain View lookup is satisfied by any view
            if tag == 'View' and not inc:
                continue
            if old[0] == 'View' and not old[1]:
                L['children'][idr] = (tag, inc); continue
            problems.append('layout %s: id %s is %s in %s but %s in %s' % (name, idr, old, L['from'][0], (tag, inc), src))
            continue
        L['children'][idr] = (tag, inc)
    M.add('layout', name, why=src)

SRCDIR = os.path.join(ROOT, '001_app/src/main/java')
_all = {}
for r_, d_, fs_ in os.walk(SRCDIR):
    for f_ in fs_:
        if f_.endswith(('.java', '.kt')):
            _all[os.path.join(r_, f_)] = open(os.path.join(r_, f_), errors='ignore').read()
def used(cls):
    own = os.path.join(B.BDIR, cls + '.java')
    return any(re.search(r'\b%s\b' % cls, s_) for p_, s_ in _all.items() if p_ != own)
USED = {c: used(c) for c in binds}
for cls, b in sorted(binds.items(), key=lambda kv: (not USED[kv[0]], kv[0])):
    children = collections.OrderedDict()
    if b['root'] in (None, 'View') and b['views']:
        b['root'] = 'FrameLayout'
    if not USED[cls] and bind_layout[cls] in layouts and layouts[bind_layout[cls]]['root'] != fq_view(b['root'], b['imports']):
        problems.append('layout %s: unused %s (root %s) left out; root from %s' % (bind_layout[cls], cls, b['root'], layouts[bind_layout[cls]]['from']))
        continue
    for v in b['views']:
        idr = id_ref(v['id'])
        if 'include' in v:
            inc = v['include']
            incname = bind_layout.get(inc) or snake(re.sub(r'Binding(\d*)$', r'\1', inc))
            children[idr] = ('include', incname)
        else:
            children[idr] = (fq_view(v['type'], b['imports']), None)
    add_layout(bind_layout[cls], fq_view(b['root'], b['imports']), children, cls)

for name, spec in extra_layouts.items():
    ch = collections.OrderedDict()
    for idr, tag, inc in spec['children']:
        ch[idr] = (tag, inc)
    add_layout(name, spec['root'], ch, spec.get('from', 'kotlin'))

# included layouts that no binding defines (undeclared nested bindings)
for name, L in list(layouts.items()):
    for idr, (tag, inc) in L['children'].items():
        if tag == 'include' and inc not in layouts:
            add_layout(inc, 'FrameLayout', collections.OrderedDict(), 'included by ' + name)
            problems.append('layout %s: included layout %s has no binding or spec; empty FrameLayout' % (name, inc))

# ---------------------------------------------------------------- 4. write
OWN = '<!-- Generated by build/res-gen/gen.py: plain placeholders. -->'
def write(path, text):
    full = os.path.join(RES, path)
    os.makedirs(os.path.dirname(full), exist_ok=True)
    with open(full, 'w') as f:
        f.write(text)

def clean_generated(dirname):
    d = os.path.join(RES, dirname)
    if not os.path.isdir(d):
        return
    for f in os.listdir(d):
        p = os.path.join(d, f)
        if f.endswith('.xml'):
            if OWN in open(p, errors='ignore').read(2000):
                os.remove(p)

for d in ('layout', 'drawable', 'color', 'anim', 'mipmap', 'transition', 'values', 'xml'):
    clean_generated(d)

VIEWGROUPS = {'ConstraintLayout', 'LinearLayout', 'FrameLayout', 'RelativeLayout', 'TableLayout', 'RadioGroup',
              'ScrollView', 'NestedScrollView', 'CardView', 'SmartRefreshLayout', 'FragmentAnimConstraintLayout',
              'FragmentAnimLinearLayout', 'ViewPager2OutWrapper', 'FlowTagLayout', 'TableRow', 'HorizontalScrollView',
              'CoordinatorLayout', 'AppBarLayout', 'MaterialCardView', 'Toolbar', 'RealtimeBlurView_no'}
SINGLE_CHILD = {'ScrollView', 'NestedScrollView', 'HorizontalScrollView'}
def is_group(tag):
    return tag.split('.')[-1] in VIEWGROUPS

def view_xml(tag, idr, inc, indent='    '):
    if tag == 'include':
        return '%s<include\n%s    android:id="%s"\n%s    layout="@layout/%s" />\n' % (indent, indent, idr, indent, inc)
    attrs = ['android:id="%s"' % idr, 'android:layout_width="wrap_content"', 'android:layout_height="wrap_content"']
    short = tag.split('.')[-1]
    if short in ('LinearLayout', 'RadioGroup', 'FragmentAnimLinearLayout'):
        attrs.append('android:orientation="vertical"')
    if short == 'Guideline':
        attrs.append('android:orientation="horizontal"')
    return '%s<%s\n%s' % (indent, tag, ''.join('%s    %s\n' % (indent, a) for a in attrs[:-1])) + \
        '%s    %s />\n' % (indent, attrs[-1])

NS = 'xmlns:android="http://schemas.android.com/apk/res/android"\n    xmlns:app="http://schemas.android.com/apk/res-auto"'
for name, L in layouts.items():
    root = L['root']
    kids = L['children']
    if kids and not is_group(root):
        problems.append('layout %s: root %s is not a ViewGroup but %d children are looked up (%s)' % (name, root, len(kids), L['from']))
    head = '<?xml version="1.0" encoding="utf-8"?>\n%s\n<!-- for: %s -->\n' % (OWN, ', '.join(L['from']))
    ro = ['android:layout_width="match_parent"', 'android:layout_height="wrap_content"']
    short = root.split('.')[-1]
    if short in ('LinearLayout', 'RadioGroup', 'FragmentAnimLinearLayout'):
        ro.append('android:orientation="vertical"')
    if not kids or not is_group(root):
        body = '<%s %s\n    %s />\n' % (root, NS, '\n    '.join(ro))
    else:
        inner = ''.join(view_xml(tag, idr, inc) for idr, (tag, inc) in kids.items())
        if short in SINGLE_CHILD:
            inner = '    <LinearLayout\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"\n        android:orientation="vertical">\n' + \
                ''.join(view_xml(tag, idr, inc, '        ') for idr, (tag, inc) in kids.items()) + '    </LinearLayout>\n'
        body = '<%s %s\n    %s>\n%s</%s>\n' % (root, NS, '\n    '.join(ro), inner, root)
    write('layout/%s.xml' % name, head + body)
# layouts named but not bound by any binding: plain placeholder roots
for n in sorted(M.res['layout']):
    if n not in layouts:
        write('layout/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n%s\n<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent"\n    android:layout_height="match_parent" />\n' % OWN)

# position the views, words on buttons, stub layouts, group ids (flow.py; re-runnable on its own)
import flow
flow.main()

# drawables / mipmaps: one solid shape each
for t in ('drawable', 'mipmap'):
    for n in sorted(M.res[t]):
        c = hcolor(n, 'bg' if ('bg' in n or 'background' in n) else 'mid')
        write('%s/%s.xml' % (t, n), '<?xml version="1.0" encoding="utf-8"?>\n%s\n<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="rectangle">\n    <solid android:color="%s" />\n    <size android:width="24dp" android:height="24dp" />\n</shape>\n' % (OWN, c))
# anim
for n in sorted(M.res['anim']):
    if 'shake' in n:
        body = '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:fromXDelta="-8" android:toXDelta="8" android:duration="60" android:repeatCount="3" android:repeatMode="reverse" />\n'
    elif 'enter' in n.lower():
        body = '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:fromAlpha="0" android:toAlpha="1" android:duration="200" />\n'
    else:
        body = '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:fromAlpha="1" android:toAlpha="0" android:duration="200" />\n'
    write('anim/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n%s\n%s' % (OWN, body))
for n in sorted(M.res['transition']):
    write('transition/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n%s\n<transitionSet xmlns:android="http://schemas.android.com/apk/res/android">\n    <changeBounds />\n    <changeTransform />\n    <changeImageTransform />\n</transitionSet>\n' % OWN)
# fonts: a copy of a font on this machine under each name
FONT_SRC = '/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf'
for n in sorted(M.res['font']):
    dst = os.path.join(RES, 'font', n + '.ttf')
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    if not os.path.exists(dst):
        shutil.copyfile(FONT_SRC, dst)

# navigation graphs: from nav.json (navgen.py) when present, else an empty graph
navmodel = {}
p = os.path.join(HERE, 'nav.json')
if os.path.exists(p):
    navmodel = json.load(open(p))
for n in sorted(M.res['navigation']):
    xml = navmodel.get(n)
    if xml is None:
        xml = '<navigation xmlns:android="http://schemas.android.com/apk/res/android"\n    xmlns:app="http://schemas.android.com/apk/res-auto"\n    android:id="@+id/%s" />\n' % n
    # aapt v1 has no res/navigation directory: the graph is an xml resource and the navigation
    # entry (its id pinned in public.xml) refers to it; NavInflater reads it through getXml.
    write('xml/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n%s\n%s' % (OWN, xml))
nav_items = ['    <item type="navigation" name="%s">@xml/%s</item>\n' % (n, n) for n in sorted(M.res['navigation'])]

# values
def values_file(fname, items):
    write('values/' + fname, '<?xml version="1.0" encoding="utf-8"?>\n%s\n<resources>\n%s</resources>\n' % (OWN, ''.join(items)))

values_file('ids.xml', ['    <item type="id" name="%s" />\n' % n for n in sorted(M.res['id'])])
colors = []
for n in sorted(M.res['color']):
    if n.endswith('selector'):
        continue
    colors.append('    <color name="%s">%s</color>\n' % (n, hcolor(n, color_kind(n))))
values_file('colors.xml', colors)
for n in sorted(M.res['color']):
    if n.endswith('selector'):
        write('color/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n%s\n<selector xmlns:android="http://schemas.android.com/apk/res/android">\n    <item android:state_enabled="false" android:color="#FF9E9E9E" />\n    <item android:state_selected="true" android:color="%s" />\n    <item android:color="%s" />\n</selector>\n' % (OWN, hcolor(n + 's', 'mid'), hcolor(n, 'text')))
strings = []
bags = []
for n in sorted(M.res['string']):
    if M.res['string'][n].get('bag_theme'):
        # type 0x15 entries that the code applies as dialog themes (setStyle): a theme bag in the
        # string type, so both the type id and the use hold.
        bags.append('    <bag type="string" name="%s" parent="@style/DialogTheme" />\n' % n)
    elif n == 'app_name':
        strings.append('    <string name="app_name">GarveLor</string>\n')
    else:
        strings.append('    <string name="%s">%s</string>\n' % (n, n))
values_file('strings.xml', strings + bags)
values_file('navigation.xml', nav_items)
values_file('integers.xml', ['    <integer name="%s">0</integer>\n' % n for n in sorted(M.res['integer'])])
attrs = []
for n in sorted(M.res['attr']):
    fmt = 'reference|color' if 'color' in n.lower() else 'reference'
    attrs.append('    <attr name="%s" format="%s" />\n' % (n, fmt))
values_file('attrs.xml', attrs)

# styles: framework parents for now (library themes come with the AARs; see comments)
APP_THEMES = {'AppTheme', 'AppTheme_Base', 'Theme_Feed', 'Theme_Garvelor1_Solid', 'Theme_App_DimAmountBlack'}
styles = ['    <!-- Parents: framework themes so aapt links against framework-res alone. Once the\n'
          '         appcompat/material AARs are merged, LIB-PARENT names the library theme each one\n'
          '         stands for (AppCompat/MaterialComponents activities and dialogs need it). -->\n']
def style_xml(n):
    low = n.lower()
    if n in APP_THEMES:
        lib, fw = 'Theme.MaterialComponents.Light.NoActionBar', '@android:style/Theme.Material.Light.NoActionBar'
        items = ['        <item name="android:colorPrimary">@color/colorPrimary</item>\n',
                 '        <item name="android:colorAccent">@color/colorPrimary</item>\n',
                 '        <item name="android:windowBackground">@android:color/white</item>\n',
                 '        <item name="colorPrimaryDefault">@color/colorPrimary</item>\n']
    elif 'bottomsheet' in low or 'bottom' in low:
        lib, fw = 'Theme.MaterialComponents.Light.BottomSheetDialog', '@android:style/Theme.Material.Light.Dialog'
        items = ['        <item name="android:windowIsFloating">false</item>\n',
                 '        <item name="android:windowBackground">@android:color/transparent</item>\n']
    elif 'font' in low:
        lib, fw = None, None
        items = ['        <item name="android:textStyle">normal</item>\n']
    elif 'overlay' in low:
        lib, fw = 'ThemeOverlay.MaterialComponents.Dialog', '@android:style/ThemeOverlay.Material.Dialog'
        items = []
    elif 'alert' in low:
        lib, fw = 'Theme.MaterialComponents.Light.Dialog.Alert', '@android:style/Theme.Material.Light.Dialog.Alert'
        items = []
    else:
        lib, fw = 'Theme.MaterialComponents.Light.Dialog', '@android:style/Theme.Material.Light.Dialog.NoActionBar'
        items = ['        <item name="android:windowBackground">@android:color/transparent</item>\n',
                 '        <item name="android:windowNoTitle">true</item>\n']
        if 'fullscreen' in low or 'fullwidth' in low:
            items.append('        <item name="android:windowIsFloating">false</item>\n')
    head = '    <!-- LIB-PARENT: %s -->\n' % lib if lib else ''
    par = ' parent="%s"' % fw if fw else ''
    return head + '    <style name="%s"%s>\n%s    </style>\n' % (n, par, ''.join(items))
for n in sorted(M.res['style']):
    styles.append(style_xml(n))
values_file('styles.xml', styles)
M.add('color', 'colorPrimary'); M.add('attr', 'colorPrimaryDefault')
if 'DialogTheme' not in M.res['style']:
    problems.append('DialogTheme missing (string bags use it as parent)')

# public.xml
pub = []
for v, (t, n) in sorted(M.pins.items()):
    pub.append('    <public type="%s" name="%s" id="0x%08x" />\n' % (t, n, v))
values_file('public.xml', pub)

# holder map for holders.py
hm = {}
for (h, f), (t, n) in holder_fields.items():
    hm.setdefault(h, {})[f] = [t, n]
json.dump({'fields': hm, 'pinned': {'%s.%s' % k: v for k, v in pinned_field.items()},
           'layouts': {k: {'root': v['root'], 'from': v['from'], 'children': list(v['children'].items())} for k, v in layouts.items()},
           'bind_layout': bind_layout, 'problems': problems},
          open(os.path.join(HERE, 'model.json'), 'w'), indent=1)
print('\n'.join(problems))
print('types:', {t: len(d) for t, d in M.res.items()}, 'pins:', len(M.pins), 'layouts:', len(layouts))
