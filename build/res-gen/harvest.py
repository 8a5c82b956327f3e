#!/usr/bin/env python3
"""Collect every resource reference the app code makes (holder fields, R.* names, literals).
Writes build/res-gen/refs.json. Rerunnable; reads sources only."""
import re, os, json, collections, sys
ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
SRC = os.path.join(ROOT, '001_app/src/main/java')
HOLDER_RE = r'(ResourceIds[0-9]?|ExtraResourceIds|AttrResources|ColorResources|IntegerResources|StringResources|StyleResources|ViewIdResources|LayoutIds|ViewIds|DrawableIds|DrawableResources|FontResources|LayoutResources|StyleIds|AnonymousIds|AppResources|CityRegisterIds|CityRegisterStyleIds)'
DEFAULT = {'ResourceIds':'id','ResourceIds2':'layout','ResourceIds3':'drawable','ColorResources':'color',
 'AttrResources':'anim','StringResources':'style','StyleResources':'style','ViewIdResources':'font',
 'ExtraResourceIds':'navigation','LayoutIds':'layout','LayoutResources':'layout','ViewIds':'id',
 'DrawableIds':'drawable','DrawableResources':'drawable','FontResources':'font','StyleIds':'style',
 'AnonymousIds':'id','AppResources':'drawable','IntegerResources':'integer','CityRegisterIds':'id','CityRegisterStyleIds':'style'}
CTX = [
 (r'findChildViewById|findViewById|\bid\s*=\s*$|getTag\(|setTag\(|->\s*$|setDimensionRatio|ConstraintSet', 'id'),
 (r'actionId|ActionOnlyNavDirections|setPopUpTo|popBackStack|navigate|Destination|graph\.|startDestination', 'id'),
 (r'\.inflate\(|setContentView|LayoutInflater|inflate\(', 'layout'),
 (r'setImageResource|setBackgroundResource|getDrawable|placeholder|\.error\(|painterResource|Drawable|setImageDrawable|\.X\(|background', 'drawable'),
 (r'getColor|setTextColor|colorResource|ColorStateList|colorOf|Color\b', 'color'),
 (r'setStyle|Theme|Dialog\(|BottomSheetDialog\(|ContextThemeWrapper|style', 'style'),
 (r'Font\(|getFont|Typeface', 'font'),
 (r'setEnterAnim|setExitAnim|setPopEnterAnim|setPopExitAnim|loadAnimation|Anim', 'anim'),
]
def files():
    for r, d, fs in os.walk(SRC):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                yield os.path.join(r, f)
def main():
    holders = {}
    for p in files():
        rel = os.path.relpath(p, SRC)
        m = re.match(r'(.*)/(\w+)\.java$', rel)
        if m and re.fullmatch(HOLDER_RE, m.group(2)):
            s = open(p).read()
            fq = m.group(1).replace('/', '.') + '.' + m.group(2)
            holders[fq] = {n: int(v, 0) for n, v in re.findall(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', s)}
    refs = collections.defaultdict(list)   # (holderfq, field) -> [ctx]
    rrefs = collections.defaultdict(list)  # (rclass, type, name) -> [file]
    literals = []
    for p in files():
        rel = os.path.relpath(p, SRC)
        s = open(p, errors='ignore').read()
        pkg = (re.search(r'^\s*package\s+([\w.]+)', s, re.M) or [None, ''])[1]
        imports = dict((m.group(2), m.group(1) + '.' + m.group(2)) for m in re.finditer(r'^\s*import\s+([\w.]+)\.(\w+)\s*;?\s*$', s, re.M))
        lines = s.split('\n')
        for i, line in enumerate(lines):
            if re.match(r'\s*(//|\*|/\*)', line): continue
            for m in re.finditer(r'(?<![\w.])' + HOLDER_RE + r'\.([A-Za-z_]\w*)', line):
                h, f = m.group(1), m.group(2)
                fq = imports.get(h) or (pkg + '.' + h)
                if f in ('getColor', 'getDrawable'): continue
                ctx = line[:m.start()][-90:] + '@@' + line[m.end():][:40]
                prev = lines[i-1] if i else ''
                refs[(fq, f)].append((rel, i+1, ctx, prev.strip()[-80:]))
            for m in re.finditer(r'(?<![\w])((?:[\w]+\.)*R)\.(\w+)\.(\w+)', line):
                rc = m.group(1)
                rfq = rc if '.' in rc else imports.get('R', pkg + '.R')
                rrefs[(rfq, m.group(2), m.group(3))].append(rel)
            for m in re.finditer(r'\b(21[0-9]{8})\b', line):
                v = int(m.group(1))
                if 0x7f000000 <= v < 0x80000000 and not rel.startswith('app/res/'):
                    literals.append((rel, i+1, v, line.strip()[:160]))
    out = {'holders': holders,
           'refs': [{'holder': k[0], 'field': k[1], 'uses': v} for k, v in sorted(refs.items())],
           'rrefs': [{'r': k[0], 'type': k[1], 'name': k[2], 'files': sorted(set(v))} for k, v in sorted(rrefs.items())],
           'literals': literals}
    json.dump(out, open(os.path.join(ROOT, 'build/res-gen/refs.json'), 'w'), indent=1)
    # classification report
    for r in out['refs']:
        h = r['holder'].split('.')[-1]
        d = DEFAULT.get(h, '?')
        guesses = collections.Counter()
        for rel, ln, ctx, prev in r['uses']:
            for rx, t in CTX:
                if re.search(rx, ctx) or (t == 'id' and re.search(r'^\s*id\s*=\s*$', ctx.split('@@')[0][-10:])):
                    guesses[t] += 1; break
        r['guess'] = guesses.most_common(1)[0][0] if guesses else d
        r['default'] = d
    json.dump(out, open(os.path.join(ROOT, 'build/res-gen/refs.json'), 'w'), indent=1)
if __name__ == '__main__':
    main()
