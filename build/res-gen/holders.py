#!/usr/bin/env python3
"""Give every holder field a caller names (and the holder does not declare) a value from the R
that aapt generates. Existing first-commit holders get the fields appended inside a marked block
(nothing of theirs is removed); missing holder classes are written as new files."""
import json, os, re
HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(os.path.dirname(HERE))
SRC = os.path.join(ROOT, '001_app/src/main/java')
BEGIN = '  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.\n'
END = '  // END fields named by callers\n'
model = json.load(open(os.path.join(HERE, 'model.json')))
for holder, fields in sorted(model['fields'].items()):
    pkg, cls = holder.rsplit('.', 1)
    path = os.path.join(SRC, pkg.replace('.', '/'), cls + '.java')
    lines = ''.join('  public static int %s = com.dordenix.garvelor.R.%s.%s;\n' % (f, t, n)
                    for f, (t, n) in sorted(fields.items()))
    block = BEGIN + lines + END
    if os.path.exists(path):
        s = open(path).read()
        if BEGIN in s:
            s = s[:s.index(BEGIN)] + block + s[s.index(END) + len(END):]
        else:
            i = s.rstrip().rindex('}')
            s = s[:i].rstrip('\n') + '\n\n' + block + s[i:]
        open(path, 'w').write(s)
        print('updated', path, len(fields))
    else:
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w').write(
            'package %s;\n\n/** Resource ids named by callers; each is the entry of the R that aapt generates. */\n'
            'public final class %s {\n  private %s() {}\n\n%s}\n' % (pkg, cls, cls, block))
        print('created', path, len(fields))
