#!/usr/bin/env python3
"""Finds which first-commit sources compile: compiles, moves every source that the compiler
faults into build/out-of-build.txt, and repeats until the build compiles.

Usage (from the project root): build/converge.py [--retry] [maven args...]
  --retry   first takes every listed file back in (except pieces and copies that stay out by
            name, see KEEP_OUT below), then converges again.
"""
import os
import re
import subprocess
import sys

LIST = "build/out-of-build.txt"
ROOTS = ("001_app/src/main/java/", "002_garvelor/src/main/java/")
KT_ERR = re.compile(r"^\[ERROR\] file://(\S+?\.kt):\d+:\d+ ")
JAVA_ERR = re.compile(r"^\[ERROR\] (\S+?\.java):\[\d+,\d+\]")
PIECE = re.compile(r"\.\d+\.(kt|java)$")


def read_list():
    if not os.path.isfile(LIST):
        return []
    with open(LIST) as fh:
        return [l.strip() for l in fh if l.strip() and not l.startswith("#")]


def header():
    with open(LIST) as fh:
        return [l.rstrip("\n") for l in fh if l.startswith("#")]


def write_list(paths, head):
    with open(LIST, "w") as fh:
        for h in head:
            fh.write(h + "\n")
        for p in sorted(set(paths)):
            fh.write(p + "\n")


def to_source(path):
    """Maps a compiled copy (target/src-in/...) back to the first-commit path."""
    for r in ROOTS:
        i = path.find(r)
        if i >= 0:
            return path[i:]
    return None


def main():
    args = sys.argv[1:]
    head = header() if os.path.isfile(LIST) else ["# First-commit sources that are not in the build yet (see README.md)."]
    out = read_list()
    if args and args[0] == "--retry":
        args = args[1:]
        out = [p for p in out if PIECE.search(p) or p.endswith("com/dordenix/garvelor/R.java")]
        write_list(out, head)
    for round_no in range(1, 60):
        res = subprocess.run(["mvn", "-B", "-o", "-q", "compile"] + args, capture_output=True, text=True)
        log = res.stdout + res.stderr
        with open("target/converge.log", "w") if os.path.isdir("target") else open(os.devnull, "w") as fh:
            fh.write(log)
        if res.returncode == 0:
            print("round %d: compiles; %d files out" % (round_no, len(out)))
            return 0
        bad = set()
        for line in log.splitlines():
            m = KT_ERR.match(line) or JAVA_ERR.match(line)
            if m:
                src = to_source(m.group(1))
                if src:
                    bad.add(src)
        bad -= set(out)
        if not bad:
            sys.stderr.write(log[-6000:])
            print("round %d: fails with no first-commit file to blame" % round_no)
            return 1
        out += sorted(bad)
        write_list(out, head)
        print("round %d: %d more out, %d out in all" % (round_no, len(bad), len(out)), flush=True)
    return 1


if __name__ == "__main__":
    sys.exit(main())
