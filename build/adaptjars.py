#!/usr/bin/env python3
"""Adapts library jars built for Android's dexer to the JVM that runs the tests, in place:
- jetify: rewrites the old support-library class names (android/support/...) to their androidx
  names, as Android's build does for such libraries (android.enableJetifier): the class files'
  constant pools are rewritten, names and descriptors alike;
- old_verifier: marks Java 7 class files that carry no stack map frames (which the dexer never
  needs) as Java 6, so that the JVM verifies them by type inference instead of refusing them.
A jar with nothing to change is left as it is. Called by build/fetch-libs.py for the libraries in
JETIFIED and OLD_VERIFIER there. Usage: build/adaptjars.py JAR...  (both adaptations)"""
import os, re, struct, sys, zipfile

# Old name (prefix) -> new name, longest first when matched.
MAP = {
    "android/support/v4/view/NestedScrollingChildHelper": "androidx/core/view/NestedScrollingChildHelper",
    "android/support/v4/view/NestedScrollingParentHelper": "androidx/core/view/NestedScrollingParentHelper",
    "android/support/v4/view/NestedScrollingChild": "androidx/core/view/NestedScrollingChild",
    "android/support/v4/view/NestedScrollingParent": "androidx/core/view/NestedScrollingParent",
    "android/support/v4/view/ScrollingView": "androidx/core/view/ScrollingView",
    "android/support/v4/view/ViewCompat": "androidx/core/view/ViewCompat",
    "android/support/v4/view/ViewPager": "androidx/viewpager/widget/ViewPager",
    "android/support/v4/widget/NestedScrollView": "androidx/core/widget/NestedScrollView",
    "android/support/v4/content/ContextCompat": "androidx/core/content/ContextCompat",
    "android/support/v7/widget/RecyclerView": "androidx/recyclerview/widget/RecyclerView",
    "android/support/design/widget/AppBarLayout": "com/google/android/material/appbar/AppBarLayout",
    "android/support/design/widget/CoordinatorLayout": "androidx/coordinatorlayout/widget/CoordinatorLayout",
    "android/support/v4/app/FragmentActivity": "androidx/fragment/app/FragmentActivity",
    "android/support/v4/app/FragmentManager": "androidx/fragment/app/FragmentManager",
    "android/support/v4/app/Fragment": "androidx/fragment/app/Fragment",
    "android/support/annotation/": "androidx/annotation/",
}
PATTERN = re.compile("|".join(re.escape(k) for k in sorted(MAP, key=len, reverse=True)))


def rewrite_class(data):
    """Answers the class file with its CONSTANT_Utf8 entries renamed, or None if none changed."""
    count = struct.unpack(">H", data[8:10])[0]
    out = [data[:10]]
    pos, i, changed = 10, 1, False
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            raw = data[pos + 3:pos + 3 + n]
            text = raw.decode("utf-8", "surrogatepass") if b"android/support/" in raw else None
            if text is not None and PATTERN.search(text):
                new = PATTERN.sub(lambda m: MAP[m.group(0)], text).encode("utf-8", "surrogatepass")
                out.append(bytes([1]) + struct.pack(">H", len(new)) + new)
                changed = True
            else:
                out.append(data[pos:pos + 3 + n])
            pos += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3,
                    17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out.append(data[pos:pos + size])
            pos += size
            if tag in (5, 6):
                i += 1
        i += 1
    out.append(data[pos:])
    return b"".join(out) if changed else None


def java6(data):
    """Answers the class file marked as version 50, or None if it is no frameless version 51 one."""
    if struct.unpack(">H", data[6:8])[0] != 51 or b"StackMapTable" in data:
        return None
    return data[:6] + struct.pack(">H", 50) + data[8:]


def jetify(jar):
    return adapt(jar, rewrite_class)


def old_verifier(jar):
    return adapt(jar, java6)


def adapt(jar, change):
    with zipfile.ZipFile(jar) as z:
        entries = [(zi, z.read(zi.filename)) for zi in z.infolist()]
    changed = 0
    result = []
    for zi, data in entries:
        if zi.filename.endswith(".class"):
            new = change(data)
            if new is not None:
                data, changed = new, changed + 1
        result.append((zi, data))
    if changed:
        tmp = jar + ".adapt"
        with zipfile.ZipFile(tmp, "w", zipfile.ZIP_DEFLATED) as out:
            for zi, data in result:
                out.writestr(zi, data)
        os.replace(tmp, jar)
    return changed


if __name__ == "__main__":
    for j in sys.argv[1:]:
        print("%s: %d class(es) jetified, %d marked Java 6" % (os.path.basename(j), jetify(j), old_verifier(j)))
