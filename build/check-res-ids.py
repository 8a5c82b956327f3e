#!/usr/bin/env python3
"""Check that the R aapt generates keeps every numeric id the code names.

Runs aapt (v1) on 001_app/src/main/res (plus any extra -S dirs given with --extra-res), then compares
the generated com/dordenix/garvelor/R.java with:
  * the numeric fields of the id holders (app/res/*, app/resources/CityRegister*): value must match
    the pinned resource (build/res-gen/model.json names it),
  * literal resource ids in the code that public.xml pins,
  * every name in 002_garvelor's R.java (name must exist; a value that differs is reported as a
    known type-id clash when the type's id is fixed elsewhere),
  * every holder field a caller names (build/res-gen/model.json): the R entry must exist.
Exit status 1 when a pinned value or a needed name is missing.
Usage: build/check-res-ids.py [--no-aapt] [--extra-res DIR ...]
"""
import os, re, sys, subprocess, json, tempfile
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, '001_app/src/main/res')
FW = '/usr/share/android-framework-res/framework-res.apk'

def parse_r(path):
    out, cur = {}, None
    for line in open(path):
        m = re.search(r'class (\w+)\s*\{', line)
        if m:
            cur = m.group(1) if m.group(1) != 'R' else None
            continue
        m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
        if m and cur:
            out[(cur, m.group(1))] = int(m.group(2), 0)
    return out

def main():
    args = sys.argv[1:]
    extra = []
    while '--extra-res' in args:
        i = args.index('--extra-res'); extra.append(args[i + 1]); del args[i:i + 2]
    gen = os.path.join(tempfile.gettempdir(), 'rgen-check')
    if '--no-aapt' not in args:
        os.makedirs(gen, exist_ok=True)
        cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', gen, '-S', RES]
        for e in extra:
            cmd += ['-S', e]
        cmd += ['-M', os.path.join(ROOT, '001_app/src/main/AndroidManifest.xml'), '-I', FW,
                '-F', os.path.join(gen, 'res.ap_'), '--non-constant-id']
        p = subprocess.run(cmd, capture_output=True, text=True)
        if p.returncode != 0:
            print(p.stdout + p.stderr); print('FAIL: aapt'); return 1
    R = parse_r(os.path.join(gen, 'com/dordenix/garvelor/R.java'))
    byval = {v: k for k, v in R.items()}
    model = json.load(open(os.path.join(ROOT, 'build/res-gen/model.json')))
    bad = warn = ok = 0
    # 1. numeric holder fields
    src = os.path.join(ROOT, '001_app/src/main/java')
    holders = ['app/res/' + f for f in os.listdir(os.path.join(src, 'app/res')) if f.endswith('.java')]
    holders += ['app/resources/CityRegisterIds.java', 'app/resources/CityRegisterStyleIds.java']
    for h in holders:
        s = open(os.path.join(src, h)).read()
        for f, v in re.findall(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', s):
            v = int(v, 0)
            if v >> 24 != 0x7f:
                continue
            if v in byval:
                ok += 1
            else:
                bad += 1; print('MISSING pinned %s.%s = 0x%08x' % (h, f, v))
    # 2. literal ids in code (pinned in public.xml)
    pub = open(os.path.join(RES, 'values/public.xml')).read()
    for t, n, v in re.findall(r'<public type="(\w+)" name="(\w+)" id="(0x[0-9a-f]+)"', pub):
        v = int(v, 16)
        if R.get((t, n.replace('.', '_'))) != v:
            bad += 1; print('MISMATCH public %s/%s want 0x%08x got %s' % (t, n, v, R.get((t, n))))
    # 3. 002 R
    r2 = parse_r(os.path.join(ROOT, '002_garvelor/src/main/java/com/dordenix/garvelor/R.java'))
    clash = set()
    for k, v in sorted(r2.items()):
        if k not in R:
            bad += 1; print('MISSING 002 name %s/%s' % k)
        elif R[k] != v:
            warn += 1; clash.add((k[0], (v >> 16) & 0xff, (R[k] >> 16) & 0xff))
        else:
            ok += 1
    for t, want, got in sorted(clash):
        owner = [n for (tt, n), vv in R.items() if ((vv >> 16) & 0xff) == want][:1]
        print('CLASH 002 %s type id 0x%02x, aapt gives 0x%02x (0x%02x is held by %s here)' % (
            t, want, got, want, [k for k in R if ((R[k] >> 16) & 0xff) == want][:1] and
            [k[0] for k in R if ((R[k] >> 16) & 0xff) == want][0]))
    # 4. holder fields named by callers
    for h, fields in model['fields'].items():
        for f, (t, n) in fields.items():
            if (t, n.replace('.', '_')) not in R:
                bad += 1; print('MISSING %s.%s -> R.%s.%s' % (h, f, t, n))
            else:
                ok += 1
    print('ok %d, mismatched/missing %d, 002 values differing (type-id clash) %d' % (ok, bad, warn))
    return 1 if bad else 0

if __name__ == '__main__':
    sys.exit(main())
