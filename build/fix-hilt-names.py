#!/usr/bin/env python3
"""Points the obfuscated Hilt/Dagger names of the given Java files at the real ones
(see build/hilt-names.md).  Usage: python3 build/fix-hilt-names.py FILE.java..."""
import re, sys

R = {
    'FragmentComponentManager': 'dagger.hilt.android.internal.managers.FragmentComponentManager',
    'ActivityComponentManager': 'dagger.hilt.android.internal.managers.ActivityComponentManager',
    'SavedStateHandleHolder': 'dagger.hilt.android.internal.managers.SavedStateHandleHolder',
    'GeneratedComponentManager': 'dagger.hilt.internal.GeneratedComponentManager',
    'Preconditions': 'dagger.hilt.internal.Preconditions',
    'UnsafeCasts': 'dagger.hilt.internal.UnsafeCasts',
    'FragmentGetContextFix': 'dagger.hilt.android.flags.FragmentGetContextFix',
    'DefaultViewModelFactories': 'dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories',
}

def fix(s):
    imports_removed = {}
    for m in re.finditer(r'^import ([pmnhliq]7)\.(\w+);\n', s, re.M):
        imports_removed[m.group(2)] = m.group(1)
    first = re.search(r'^import [pmnhliq]7\.\w+;\n', s, re.M)
    if first:
        s = s[:first.start()] + '@@IMPORTS@@\n' + s[first.start():]
    s = re.sub(r'^import [pmnhliq]7\.\w+;\n(\n(?=import [pmnhliq]7\.))?', '', s, flags=re.M)
    # names imported from the obfuscated packages: qualify them again, then map the qualified forms
    for simple, pk in imports_removed.items():
        s = re.sub(r'(?<![\w.])' + simple + r'(?=[\s.<>)\],;{])', pk + '.' + simple, s)
        s = re.sub(r'(?<=new )' + simple + r'(?=\()', pk + '.' + simple, s)
    s = s.replace('m7.SavedStateHandleHolder', 'SavedStateHandleHolder')
    s = s.replace('m7.ActivityComponentManager', 'ActivityComponentManager')
    s = s.replace('p7.UnsafeCasts', 'UnsafeCasts').replace('p7.Preconditions', 'Preconditions')
    s = s.replace('p7.GeneratedComponentManager', 'GeneratedComponentManager')
    s = re.sub(r'\bm7\.f\.b\(', 'FragmentComponentManager.createContextWrapper(', s)
    s = re.sub(r'\bm7\.f\.c\(', 'FragmentComponentManager.createContextWrapper(', s)
    s = re.sub(r'\bm7\.f\.d\(', 'FragmentComponentManager.findActivity(', s)
    s = re.sub(r'\bm7\.f\.a_2\b', 'FragmentComponentManager.FragmentComponentBuilderEntryPoint', s)
    s = re.sub(r'\bm7\.f\b', 'FragmentComponentManager', s)
    s = re.sub(r'\bm7\.a_2\b', 'ActivityComponentManager', s)
    s = re.sub(r'\bp7\.b_2\b', 'GeneratedComponentManager<Object>', s)
    s = re.sub(r'\bp7\.c_2\.c\(', 'Preconditions.checkState(', s)
    s = re.sub(r'\bp7\.d_2\.a\(', 'UnsafeCasts.unsafeCast(', s)
    s = re.sub(r'\bi7\.a_2\.a\(', 'FragmentGetContextFix.isFragmentGetContextFixDisabled(', s)
    s = re.sub(r'\bl7\.a_2\.a\(', 'DefaultViewModelFactories.getActivityFactory(', s)
    s = re.sub(r'\bl7\.a_2\.b\(', 'DefaultViewModelFactories.getFragmentFactory(', s)
    s = re.sub(r'\bq7\.c_2\.c\(', 'dagger.internal.Preconditions.checkNotNullFromProvides(', s)
    s = re.sub(r' implements q7\.d_2\b', '', s)
    # the component manager's generatedComponent(), formerly f()
    if 'GeneratedComponentManager<Object>' in s or 'FragmentComponentManager' in s or 'ActivityComponentManager' in s:
        s = re.sub(r'(public final Object|public Object) f\(\)', r'\1 generatedComponent()', s)
        s = re.sub(r'\.f\(\)', '.generatedComponent()', s)
        s = re.sub(r'(\(\(\s*[\w.]+\s*\)\s*)f\(\)', r'\1generatedComponent()', s)
        s = re.sub(r'(?<![\w.])f\(\)', 'generatedComponent()', s)
    # imports for the simple names now used
    need = [full for simple, full in R.items()
            if re.search(r'(?<![\w.])' + simple + r'\b', s) and not re.search(r'^import [\w.]*\b' + simple + ';', s, re.M)]
    if need:
        block = ''.join('import %s;\n' % n for n in sorted(need))
        m = re.search(r'^import .*;\n', s, re.M)
        if '@@IMPORTS@@\n' in s:
            s = s.replace('@@IMPORTS@@\n', block, 1)
        elif m:
            s = s[:m.start()] + block + s[m.start():]
        else:
            m = re.search(r'^package .*;\n', s, re.M)
            s = s[:m.end()] + '\n' + block + s[m.end():]
    s = s.replace('@@IMPORTS@@\n', '')
    s = s.replace('instanceof GeneratedComponentManager<Object>', 'instanceof GeneratedComponentManager')
    s = re.sub(r'\n\n\n+', '\n\n', s)
    return s

for p in sys.argv[1:]:
    t = open(p).read()
    n = fix(t)
    if n != t:
        open(p, 'w').write(n)
        print('fixed', p)
