#!/usr/bin/env python3
"""Says why each file of build/out-of-build.txt is out: the names it imports that nothing in the
build declares (no source in the build, no library class, no generated R or binding).
Writes build/out-of-build-why.txt. Run from the project root after a compile (it reads
.libs/classpath.txt and target/generated-sources).
"""
import os
import re
import zipfile

LIST = "build/out-of-build.txt"
OUT = "build/out-of-build-why.txt"
DECL = re.compile(r"^\s*(?:(?:public|private|internal|protected|abstract|final|open|sealed|data|"
                  r"enum|annotation|inline|value|fun|static|inner)\s+)*"
                  r"(?:class|interface|object|enum class|typealias|fun interface|@interface)\s+"
                  r"([A-Za-z_][A-Za-z0-9_]*)", re.M)
TOP_FUN = re.compile(r"^(?:(?:public|internal|inline|suspend|private)\s+)*(?:fun|val|var)\s+"
                     r"(?:<[^>]*>\s*)?(?:[A-Za-z0-9_.<>?, ]+\.)?([A-Za-z_][A-Za-z0-9_]*)", re.M)
IMPORT = re.compile(r"^import\s+(?:static\s+)?([A-Za-z0-9_.]+)", re.M)
PACKAGE = re.compile(r"^package\s+([A-Za-z0-9_.]+)", re.M)


def source_names(path, names):
    with open(path, encoding="utf-8", errors="replace") as fh:
        text = fh.read()
    m = PACKAGE.search(text)
    pkg = m.group(1) if m else ""
    for n in DECL.findall(text) + (TOP_FUN.findall(text) if path.endswith(".kt") else []):
        names.add(pkg + "." + n if pkg else n)
    names.add(pkg + ".*")


def main():
    with open(LIST) as fh:
        out = [l.strip() for l in fh if l.strip() and not l.startswith("#")]
    out_set = set(out)
    known = set()
    roots = ["001_app/src/main/java", "002_garvelor/src/main/java", "stubs/src/main/java",
             "target/generated-sources"]
    for root in roots:
        for d, _, files in os.walk(root):
            for f in files:
                p = os.path.join(d, f)
                if f.endswith((".kt", ".java")) and p not in out_set:
                    source_names(p, known)
    with open(".libs/classpath.txt") as fh:
        jars = [l.strip() for l in fh if l.strip()]
    for jar in jars:
        try:
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if n.endswith(".class"):
                        cls = n[:-6].replace("/", ".")
                        known.add(cls.split("$")[0])
                        known.add(cls.rsplit(".", 1)[0] + ".*")
        except (OSError, zipfile.BadZipFile):
            pass
    with open(OUT, "w") as fh:
        fh.write("# Why each file of out-of-build.txt is out: the imported names that nothing in the\n"
                 "# build declares yet; 'members' = all its imports resolve, so it calls members or\n"
                 "# same-package names that are missing or different. Made by build/why-out.py.\n")
        for p in out:
            if not os.path.isfile(p):
                continue
            if re.search(r"\.\d+\.(kt|java)$", p):
                fh.write("%s\tpiece of %s, to be moved into it\n" % (p, re.sub(r"\.\d+\.", ".", os.path.basename(p))))
                continue
            if p.endswith("com/dordenix/garvelor/R.java"):
                fh.write("%s\tsecond copy of R: the build uses the R that aapt makes\n" % p)
                continue
            with open(p, encoding="utf-8", errors="replace") as src:
                imports = IMPORT.findall(src.read())
            missing = []
            for imp in imports:
                if imp in known or imp.endswith(".*") and imp in known:
                    continue
                owner, _, last = imp.rpartition(".")
                # A class's member, or a Kotlin top-level function of a package that is there.
                if owner in known or last[:1].islower() and owner + ".*" in known:
                    continue
                if imp.startswith(("java.", "javax.", "android.", "kotlin.", "dalvik.", "org.json", "org.xml", "org.w3c")):
                    continue
                missing.append(imp)
            fh.write("%s\t%s\n" % (p, "lacks " + ", ".join(missing) if missing else "members"))


if __name__ == "__main__":
    main()
