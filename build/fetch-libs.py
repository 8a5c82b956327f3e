#!/usr/bin/env python3
"""Fetch the third-party library layer of the build (Android AAR/JAR libraries).

Run from the project root:  python3 build/fetch-libs.py [--force] [-v]

* reads build/libs.txt (group:artifact:version per line, '#' comments)
* computes the transitive closure (compile+runtime scopes, optional/test/provided
  skipped) with Gradle-like mediation: the highest requested version wins;
  parent POMs, ${properties}, dependencyManagement and BOM imports are honoured;
  same-group dependencyManagement entries of androidx POMs act as alignment
  constraints (like the Gradle module metadata constraints); KMP roots
  (e.g. androidx.compose.ui:ui -> ui-android, kotlinx-coroutines-core -> -jvm)
  are followed to their platform artifact and left off the class path.
* downloads everything through `mvn` (one batched call per frontier level)
* installs each AAR's classes.jar (+ libs/*.jar merged in) as the `jar` of the
  same coordinates in the local repository, marked as locally installed
* writes the aggregator POM local.libs:app-libs:1 (packaging pom) into the
  local repository, listing every closure artifact as a plain jar dependency
  with <exclusions>*:*</exclusions>
* writes under .libs/: res/<group_artifact>/, manifests/<group_artifact>.xml,
  rtxt/<group_artifact>.txt, packages.txt, classpath.txt, closure.txt,
  closure-why.txt
Idempotent: when a stamp matches (libs.txt + this script) and every output is
in place it exits at once.  Python 3 standard library only.
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import time
import xml.etree.ElementTree as ET
import zipfile
from concurrent.futures import ThreadPoolExecutor

ROOT = os.getcwd()
LIBS_TXT = os.path.join(ROOT, "build", "libs.txt")
OUT = os.path.join(ROOT, ".libs")
TMP = os.path.join(OUT, "tmp")
M2 = os.environ.get("M2_REPO") or os.path.join(os.path.expanduser("~"), ".m2", "repository")
AGG = ("local.libs", "app-libs", "1")
DEP_PLUGIN = "org.apache.maven.plugins:maven-dependency-plugin:3.6.1"
VERBOSE = "-v" in sys.argv
FORCE = "--force" in sys.argv
SCOPES = ("compile", "runtime", "")

T0 = time.time()


def log(*a):
    print("[fetch-libs %5.1fs]" % (time.time() - T0), *a, flush=True)


def vlog(*a):
    if VERBOSE:
        log(*a)


# --------------------------------------------------------------------------
# versions (Gradle-like ordering)
_SPECIAL = {"dev": -1, "rc": 1, "snapshot": 2, "final": 3, "ga": 4, "release": 5, "sp": 6}


def _vparts(v):
    out = []
    for p in re.split(r"[.\-_+]", v):
        out.extend(x for x in re.findall(r"\d+|[^\d]+", p) if x)
    return out


def vcmp(a, b):
    pa, pb = _vparts(a), _vparts(b)
    for x, y in zip(pa, pb):
        if x == y:
            continue
        xd, yd = x.isdigit(), y.isdigit()
        if xd and yd:
            return (int(x) > int(y)) - (int(x) < int(y))
        if xd != yd:
            return 1 if xd else -1
        sx, sy = _SPECIAL.get(x.lower()), _SPECIAL.get(y.lower())
        if sx is not None or sy is not None:
            sx = 0 if sx is None else sx
            sy = 0 if sy is None else sy
            if sx != sy:
                return (sx > sy) - (sx < sy)
        return (x > y) - (x < y)
    if len(pa) == len(pb):
        return 0
    longer, sign = (pa, 1) if len(pa) > len(pb) else (pb, -1)
    extra = longer[min(len(pa), len(pb))]
    return sign if extra.isdigit() else -sign


def vmax(vs):
    best = None
    for v in vs:
        if best is None or vcmp(v, best) > 0:
            best = v
    return best


def norm_version(v):
    """Maven ranges -> one version ([1.2] -> 1.2, [1.0,2.0) -> 1.0)."""
    if not v:
        return v
    v = v.strip()
    if v[0] in "[(":
        inner = v.strip("[]()")
        parts = [p.strip() for p in inner.split(",")]
        return parts[0] or (parts[1] if len(parts) > 1 else "")
    return v


# --------------------------------------------------------------------------
# local repository paths
def gdir(g, a, v):
    return os.path.join(M2, *g.split("."), a, v)


def fpath(g, a, v, ext):
    return os.path.join(gdir(g, a, v), "%s-%s.%s" % (a, v, ext))


# --------------------------------------------------------------------------
# mvn batch download
_batch_no = [0]


def mvn_fetch(items):
    """items: iterable of (g, a, v, ext). Fetch those not present, in batches.
    A POM may name each g:a:type once only, so versions of one module go to
    separate batches. Returns the set of items still missing."""
    items = sorted(set(items))
    todo = [i for i in items if not os.path.exists(fpath(*i))]
    groups = {}
    for i in todo:
        groups.setdefault((i[0], i[1], i[3]), []).append(i)
    batches = []
    for lst in groups.values():
        for k, i in enumerate(lst):
            if k == len(batches):
                batches.append([])
            batches[k].append(i)
    for b in batches:
        _mvn_fetch_batch(b)
    return set(i for i in items if not os.path.exists(fpath(*i)))


def _mvn_fetch_batch(todo):
    bad = set()
    rounds = 0
    while todo and rounds < 5:
        rounds += 1
        _batch_no[0] += 1
        os.makedirs(TMP, exist_ok=True)
        pom = os.path.join(TMP, "fetch-%d.xml" % _batch_no[0])
        deps = []
        for g, a, v, ext in todo:
            deps.append(
                "<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>"
                "<type>%s</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                "</exclusion></exclusions></dependency>" % (g, a, v, ext))
        with open(pom, "w") as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    "<groupId>local.tmp</groupId><artifactId>fetch-%d</artifactId><version>1</version>"
                    "<packaging>pom</packaging><dependencies>\n%s\n</dependencies></project>\n"
                    % (_batch_no[0], "\n".join(deps)))
        log("mvn: fetching %d file(s)%s" % (len(todo), "" if rounds == 1 else " (retry %d)" % rounds))
        cmd = ["mvn", "-B", "-q", "-f", pom, "-Dmaven.artifact.threads=16", DEP_PLUGIN + ":resolve"]
        if os.environ.get("M2_REPO"):
            cmd.insert(1, "-Dmaven.repo.local=" + M2)
        p = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
        out = p.stdout
        with open(pom[:-4] + ".log", "w") as f:
            f.write(out)
        left = [i for i in todo if not os.path.exists(fpath(*i))]
        if p.returncode == 0 or not left:
            todo = left
            break
        failed = set()
        for m in re.finditer(r"([A-Za-z0-9_.\-]+):([A-Za-z0-9_.\-]+):(pom|jar|aar):([A-Za-z0-9_.\-+]+)", out):
            failed.add((m.group(1), m.group(2), m.group(4), m.group(3)))
        newbad = set(left) & failed
        if not newbad:
            log("mvn failed in an unexpected way; see %s" % (pom[:-4] + ".log"))
            print("\n".join(out.splitlines()[-30:]))
            break
        bad |= newbad
        todo = [i for i in left if i not in bad]


# --------------------------------------------------------------------------
# POM model
class Missing(Exception):
    def __init__(self, gavs):
        super().__init__(str(gavs))
        self.gavs = set(gavs)


def _strip(tag):
    return tag.rsplit("}", 1)[-1]


def _child(el, name):
    if el is None:
        return None
    for c in el:
        if _strip(c.tag) == name:
            return c
    return None


def _children(el, name):
    if el is None:
        return []
    return [c for c in el if _strip(c.tag) == name]


def _text(el, name, default=None):
    c = _child(el, name)
    if c is None or c.text is None:
        return default
    return c.text.strip()


_raw_cache = {}
_unavailable = set()  # gav whose pom could not be fetched


def raw_pom(g, a, v):
    key = (g, a, v)
    if key in _raw_cache:
        return _raw_cache[key]
    p = fpath(g, a, v, "pom")
    if not os.path.exists(p):
        raise Missing([key])
    try:
        data = open(p, "rb").read()
        # some old POMs carry stray bytes/entities; be lenient
        data = re.sub(rb"<!DOCTYPE[^>]*>", b"", data)
        root = ET.fromstring(data)
    except ET.ParseError as e:
        log("WARN: cannot parse %s: %s" % (p, e))
        root = ET.fromstring(b"<project/>")
    _raw_cache[key] = root
    return root


def _deps_of(el):
    res = []
    for d in _children(_child(el, "dependencies"), "dependency"):
        excl = set()
        for e in _children(_child(d, "exclusions"), "exclusion"):
            excl.add((_text(e, "groupId", "*"), _text(e, "artifactId", "*")))
        res.append({
            "g": _text(d, "groupId"), "a": _text(d, "artifactId"), "v": _text(d, "version"),
            "type": _text(d, "type", "jar"), "classifier": _text(d, "classifier"),
            "scope": _text(d, "scope"), "optional": _text(d, "optional", "false"),
            "excl": excl,
        })
    return res


_PROP = re.compile(r"\$\{([^}]+)\}")


def interp(s, props):
    if s is None:
        return None
    for _ in range(10):
        n = _PROP.sub(lambda m: props.get(m.group(1), m.group(0)), s)
        if n == s:
            break
        s = n
    return s


_model_cache = {}


def model(g, a, v, _stack=()):
    """Effective model: dict(g,a,v,packaging,props,dm,own_dm,deps,reloc).
    Like Maven, inherited parts are interpolated with the child's properties."""
    key = (g, a, v)
    if key in _model_cache:
        return _model_cache[key]
    if key in _stack:
        raise RuntimeError("POM cycle at %s" % (key,))
    root = raw_pom(g, a, v)
    par = _child(root, "parent")
    parent = None
    missing = set()
    if par is not None:
        pg, pa, pv = _text(par, "groupId"), _text(par, "artifactId"), _text(par, "version")
        parent = model(pg, pa, pv, _stack + (key,))
    props = dict(parent["raw_props"]) if parent else {}
    for c in _child(root, "properties") or []:
        if isinstance(c.tag, str):
            props[_strip(c.tag)] = (c.text or "").strip()
    raw_props = dict(props)
    pg_ = _text(root, "groupId") or (parent["g"] if parent else g)
    pv_ = _text(root, "version") or (parent["v"] if parent else v)
    for k, val in (("groupId", pg_), ("artifactId", a), ("version", pv_)):
        props["project." + k] = val
        props["pom." + k] = val
        props[k] = val
    if parent:
        for k, pk in (("groupId", "g"), ("artifactId", "a"), ("version", "v")):
            props["project.parent." + k] = parent[pk]
            props["parent." + k] = parent[pk]
    own_raw_dm = _deps_of(_child(root, "dependencyManagement"))
    raw_dm = (parent["raw_dm"] if parent else []) + own_raw_dm
    raw_deps = (parent["raw_deps"] if parent else []) + _deps_of(root)
    dm, own_dm, imports = {}, {}, []
    for d in raw_dm:
        dg, da = interp(d["g"], props), interp(d["a"], props)
        dv = norm_version(interp(d["v"], props))
        scope = interp(d["scope"], props)
        if scope == "import" and (interp(d["type"], props) or "") == "pom":
            imports.append((dg, da, dv))
            continue
        dm[(dg, da)] = {"v": dv, "scope": scope, "excl": d["excl"]}
    for d in own_raw_dm:
        dg, da = interp(d["g"], props), interp(d["a"], props)
        if (dg, da) in dm:
            own_dm[(dg, da)] = dm[(dg, da)]
    for ig, ia, iv in imports:
        try:
            bom = model(ig, ia, iv, _stack + (key,))
        except Missing as e:
            missing |= e.gavs
            continue
        for k2, v2 in bom["dm"].items():
            dm.setdefault(k2, v2)
    if missing:
        raise Missing(missing)
    deps = []
    for d in raw_deps:
        dg, da = interp(d["g"], props), interp(d["a"], props)
        man = dm.get((dg, da), {})
        dv = norm_version(interp(d["v"], props)) or man.get("v")
        scope = interp(d["scope"], props) or man.get("scope") or "compile"
        deps.append({"g": dg, "a": da, "v": dv, "type": interp(d["type"], props) or "jar",
                     "classifier": interp(d["classifier"], props), "scope": scope,
                     "optional": (interp(d["optional"], props) or "false").lower() == "true",
                     "excl": d["excl"] | man.get("excl", set())})
    reloc = None
    r = _child(_child(root, "distributionManagement"), "relocation")
    if r is not None:
        reloc = (interp(_text(r, "groupId"), props) or pg_, interp(_text(r, "artifactId"), props) or a,
                 interp(_text(r, "version"), props) or v)
        if reloc == (g, a, v):
            reloc = None
    m = {"g": g, "a": a, "v": v, "packaging": interp(_text(root, "packaging", "jar"), props),
         "raw_props": raw_props, "raw_dm": raw_dm, "raw_deps": raw_deps,
         "dm": dm, "own_dm": own_dm, "deps": deps, "reloc": reloc}
    _model_cache[key] = m
    return m


# --------------------------------------------------------------------------
# closure with Gradle-like mediation
def excluded(g, a, excl):
    for eg, ea in excl:
        if (eg == "*" or eg == g) and (ea == "*" or ea == a):
            return True
    return False


KOTLIN_ALIGNED = ("kotlin-stdlib-jdk7", "kotlin-stdlib-jdk8", "kotlin-stdlib-common")


def resolve(roots):
    """roots: list of (g,a,v). Returns (selected {ga: v}, info)."""
    selected = {(g, a): v for g, a, v in roots}
    novers = set()
    for it in range(1, 80):
        requests = {}   # ga -> {v: set(requesters)}
        dep_type = {}
        reach_excl = {}  # ga -> frozenset exclusions (intersection over paths)
        missing = set()
        relocated = {}
        queue = []

        def request(ga, v, who):
            if v:
                requests.setdefault(ga, {}).setdefault(v, set()).add(who)

        for g, a, v in roots:
            request((g, a), v, "libs.txt")
            reach_excl[(g, a)] = frozenset()
            queue.append((g, a))
        seen_state = {}
        while queue:
            ga = queue.pop(0)
            ex = reach_excl[ga]
            if seen_state.get(ga) == (selected.get(ga), ex):
                continue
            seen_state[ga] = (selected.get(ga), ex)
            v = selected.get(ga)
            if not v:
                continue
            try:
                m = model(ga[0], ga[1], v)
            except Missing as e:
                missing |= e.gavs - _unavailable
                continue
            if m["reloc"]:
                relocated[ga] = m["reloc"]
                rg, ra, rv = m["reloc"]
                request((rg, ra), rv, "%s:%s:%s(relocation)" % (ga[0], ga[1], v))
                nga = (rg, ra)
                new_ex = ex
                if nga in reach_excl:
                    new_ex = reach_excl[nga] & ex
                reach_excl[nga] = new_ex
                queue.append(nga)
                continue
            for d in m["deps"]:
                if d["optional"] or d["scope"] not in ("compile", "runtime"):
                    continue
                if d["type"] not in ("jar", "aar", "bundle", "pom") or d["classifier"]:
                    vlog("skip %s:%s type=%s classifier=%s (from %s)" % (d["g"], d["a"], d["type"], d["classifier"], ga))
                    continue
                dga = (d["g"], d["a"])
                if not d["g"] or not d["a"]:
                    vlog("skip malformed dependency %s in %s" % (dga, ga))
                    continue
                if excluded(dga[0], dga[1], ex) or dga == ga:
                    continue
                request(dga, d["v"], "%s:%s:%s" % (ga[0], ga[1], v))
                if d["type"] == "aar":
                    dep_type[dga] = "aar"
                new_ex = ex | frozenset(d["excl"])
                if dga in reach_excl:
                    new_ex = reach_excl[dga] & new_ex
                if reach_excl.get(dga) != new_ex or dga not in seen_state:
                    reach_excl[dga] = new_ex
                    queue.append(dga)
                elif selected.get(dga) is None:
                    queue.append(dga)
                if dga not in selected and d["v"]:
                    selected[dga] = d["v"]
        reachable = set(reach_excl)
        # alignment constraints: same-group dependencyManagement of androidx POMs
        for ga in list(reachable):
            v = selected.get(ga)
            m = _model_cache.get((ga[0], ga[1], v)) if v else None
            if not m or not ga[0].startswith("androidx."):
                continue
            for (cg, ca), spec in m["own_dm"].items():
                if cg == ga[0] and (cg, ca) in reachable and spec.get("v"):
                    request((cg, ca), spec["v"], "%s:%s:%s(constraint)" % (ga[0], ga[1], v))
        newsel = {}
        for ga in reachable:
            if ga in requests:
                newsel[ga] = vmax(requests[ga])
            elif ga not in novers:
                novers.add(ga)
                log("WARN: no version for %s:%s (reached through a dependency without <version>)" % ga)
        for ga, sv in STRICT.items():
            if ga in newsel and newsel[ga] != sv:
                requests[ga].setdefault(sv, set()).add("libs.txt (strictly)")
                newsel[ga] = sv
        ks = ("org.jetbrains.kotlin", "kotlin-stdlib")
        if ks in newsel and vcmp(newsel[ks], "1.8.0") >= 0:
            for art in KOTLIN_ALIGNED:
                k = ("org.jetbrains.kotlin", art)
                if k in newsel and vcmp(newsel[k], newsel[ks]) < 0:
                    requests[k].setdefault(newsel[ks], set()).add("kotlin-stdlib alignment")
                    newsel[k] = newsel[ks]
        if it > 40:  # guarantee termination: never go down any more
            for ga, v in selected.items():
                if ga in newsel and vcmp(v, newsel[ga]) > 0:
                    newsel[ga] = v
        need = set((g, a, v) for (g, a), v in newsel.items()) | missing
        need = set(x for x in need if x not in _model_cache and x not in _unavailable
                   and not os.path.exists(fpath(x[0], x[1], x[2], "pom")))
        need |= missing
        if need:
            log("resolve pass %d: %d modules, fetching %d POM(s)" % (it, len(newsel), len(need)))
            still = mvn_fetch((g, a, v, "pom") for g, a, v in need)
            for s in still:
                _unavailable.add(s[:3])
            selected = newsel
            continue
        if newsel == selected and not missing:
            return newsel, {"requests": requests, "dep_type": dep_type, "relocated": relocated}
        selected = newsel
    raise RuntimeError("version resolution did not converge")


# --------------------------------------------------------------------------
STRICT = {}  # (g, a) -> version pinned with `!!` in libs.txt


def read_libs():
    roots = []
    for ln in open(LIBS_TXT):
        ln = ln.split("#", 1)[0].strip()
        if not ln:
            continue
        parts = ln.split(":")
        if len(parts) != 3:
            sys.exit("bad line in libs.txt: %r" % ln)
        if parts[2].endswith("!!"):  # Gradle's shorthand for `strictly`
            parts[2] = parts[2][:-2]
            STRICT[(parts[0], parts[1])] = parts[2]
        roots.append(tuple(parts))
    return roots


def stamp_value():
    h = hashlib.sha256()
    h.update(open(LIBS_TXT, "rb").read())
    h.update(open(os.path.abspath(__file__), "rb").read())
    h.update(M2.encode())
    return h.hexdigest()


def up_to_date(stamp):
    sp = os.path.join(OUT, "stamp")
    if FORCE or not os.path.exists(sp) or open(sp).read().strip() != stamp:
        return False
    cp = os.path.join(OUT, "classpath.txt")
    agg = fpath(AGG[0], AGG[1], AGG[2], "pom")
    for f in (cp, agg, os.path.join(OUT, "closure.txt"), os.path.join(OUT, "packages.txt")):
        if not os.path.exists(f):
            return False
    for ln in open(cp):
        ln = ln.strip()
        if ln and not os.path.exists(ln):
            return False
    return True


def kmp_platform_child(m):
    """A KMP root names its platform artifact (-android/-jvm) as a dependency."""
    for d in m["deps"]:
        if d["g"] == m["g"] and d["a"] in (m["a"] + "-android", m["a"] + "-jvm", m["a"] + "-desktop"):
            return d["a"]
    return None


def mark_local(g, a, v, fname):
    """Record fname as locally installed (`fname>=`) in _remote.repositories."""
    rr = os.path.join(gdir(g, a, v), "_remote.repositories")
    lines = []
    if os.path.exists(rr):
        lines = [ln.rstrip("\n") for ln in open(rr)]
    want = fname + ">="
    if want in lines:
        return
    lines = [ln for ln in lines if not ln.startswith(fname + ">")]
    lines.append(want)
    with open(rr, "w") as f:
        f.write("\n".join(lines) + "\n")


# Libraries built on the old support library: their class names are moved to androidx; libraries
# whose Java 7 classes carry no stack map frames: verified as Java 6 ones (build/adaptjars.py).
JETIFIED = ("io.github.scwang90",)
OLD_VERIFIER = ("com.tencent.mm.opensdk",)


def install_aar(g, a, v):
    """Extract classes.jar (+libs/*.jar) as A-V.jar, res/, manifest, R.txt.
    Returns dict(has_classes, package, has_r)."""
    aar = fpath(g, a, v, "aar")
    jar = fpath(g, a, v, "jar")
    key = "%s_%s" % (g, a)
    info = {"has_classes": False, "package": None, "has_r": False, "has_res": False}
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        nameset = set(names)
        libs = sorted(n for n in names if n.startswith("libs/") and n.endswith(".jar"))
        if "AndroidManifest.xml" in nameset:
            man = z.read("AndroidManifest.xml")
            with open(os.path.join(OUT, "manifests", key + ".xml"), "wb") as f:
                f.write(man)
            m = re.search(rb'\bpackage\s*=\s*"([^"]+)"', man)
            if m:
                info["package"] = m.group(1).decode()
        if "R.txt" in nameset:
            rt = z.read("R.txt")
            if rt.strip():
                info["has_r"] = True
                with open(os.path.join(OUT, "rtxt", key + ".txt"), "wb") as f:
                    f.write(rt)
        resdir = os.path.join(OUT, "res", key)
        if os.path.exists(resdir):
            shutil.rmtree(resdir)
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if res:
            info["has_res"] = True
            for n in res:
                dst = os.path.join(resdir, n[4:])
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                with open(dst, "wb") as f:
                    f.write(z.read(n))
        if "classes.jar" not in nameset:
            return info
        info["has_classes"] = True
        rr = os.path.join(gdir(g, a, v), "_remote.repositories")
        fresh = (os.path.exists(jar) and os.path.getmtime(jar) >= os.path.getmtime(aar)
                 and os.path.exists(rr) and ("%s-%s.jar>=" % (a, v)) in open(rr).read())
        if not fresh:
            tmpjar = jar + ".tmp"
            if not libs:
                with open(tmpjar, "wb") as f:
                    f.write(z.read("classes.jar"))
            else:
                import io
                seen = set()
                with zipfile.ZipFile(tmpjar, "w", zipfile.ZIP_DEFLATED) as out:
                    for src in ["classes.jar"] + libs:
                        with zipfile.ZipFile(io.BytesIO(z.read(src))) as zj:
                            for zi in zj.infolist():
                                n = zi.filename
                                if n in seen or re.match(r"META-INF/[^/]+\.(SF|RSA|DSA|EC)$", n):
                                    continue
                                seen.add(n)
                                out.writestr(zi, zj.read(n))
            os.replace(tmpjar, jar)
            mark_local(g, a, v, "%s-%s.jar" % (a, v))
    if g in JETIFIED or g in OLD_VERIFIER:
        sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
        import adaptjars
        adaptjars.jetify(jar) if g in JETIFIED else adaptjars.old_verifier(jar)
    return info


def write_aggregator(entries):
    g, a, v = AGG
    d = gdir(g, a, v)
    os.makedirs(d, exist_ok=True)
    deps = []
    for eg, ea, ev in entries:
        deps.append("    <dependency>\n      <groupId>%s</groupId>\n      <artifactId>%s</artifactId>\n"
                    "      <version>%s</version>\n      <exclusions><exclusion><groupId>*</groupId>"
                    "<artifactId>*</artifactId></exclusion></exclusions>\n    </dependency>" % (eg, ea, ev))
    txt = ('<?xml version="1.0" encoding="UTF-8"?>\n'
           '<project xmlns="http://maven.apache.org/POM/4.0.0">\n  <modelVersion>4.0.0</modelVersion>\n'
           "  <groupId>%s</groupId>\n  <artifactId>%s</artifactId>\n  <version>%s</version>\n"
           "  <packaging>pom</packaging>\n  <description>Generated by build/fetch-libs.py: the flattened "
           "library closure of build/libs.txt (AAR classes installed as jars)</description>\n"
           "  <dependencies>\n%s\n  </dependencies>\n</project>\n" % (g, a, v, "\n".join(deps)))
    p = fpath(g, a, v, "pom")
    with open(p + ".tmp", "w") as f:
        f.write(txt)
    os.replace(p + ".tmp", p)
    mark_local(g, a, v, "%s-%s.pom" % (a, v))


def main():
    if not os.path.exists(LIBS_TXT):
        sys.exit("run from the project root (build/libs.txt not found)")
    stamp = stamp_value()
    if up_to_date(stamp):
        log("up to date (%s)" % os.path.join(OUT, "classpath.txt"))
        return 0
    shutil.rmtree(TMP, ignore_errors=True)
    for sub in ("manifests", "rtxt", "res", "tmp"):
        os.makedirs(os.path.join(OUT, sub), exist_ok=True)
    roots = read_libs()
    log("%d top-level libraries" % len(roots))
    selected, info = resolve(roots)
    requests = info["requests"]
    missing_poms = sorted(x for x in _unavailable if selected.get(x[:2]) == x[2])
    # decide packaging per module
    closure = []  # (g,a,v,kind) kind: jar|aar|pom|kmp-root
    want = []
    # A JVM-only artifact (e.g. paging-common-ktx) names the -jvm/-desktop variant of a
    # KMP library in its POM, where Gradle would pick the -android variant: drop those
    # variants when the -android one is in the closure.
    dropped = []
    for (g, a) in list(selected):
        for suf in ("-jvm", "-desktop"):
            if a.endswith(suf) and (g, a[:-len(suf)] + "-android") in selected:
                dropped.append("%s:%s:%s" % (g, a, selected[(g, a)]))
    if dropped:
        log("left out (the -android variant is in the closure): %s" % ", ".join(dropped))
    for (g, a), v in sorted(selected.items()):
        m = _model_cache.get((g, a, v))
        if m is None:
            continue
        if m["reloc"] or "%s:%s:%s" % (g, a, v) in dropped:
            continue
        pk = m["packaging"] or "jar"
        if info["dep_type"].get((g, a)) == "aar" or pk == "aar":
            ext = "aar"
        elif pk == "pom":
            ext = None
        else:
            ext = "jar"
        closure.append([g, a, v, ext])
        if ext:
            want.append((g, a, v, ext))
    still = mvn_fetch(want)
    if still:
        # packaging mismatch fallbacks (POM says aar but only a jar exists, or vice versa)
        alt = [(g, a, v, "jar" if e == "aar" else "aar") for g, a, v, e in still]
        mvn_fetch(alt)
    problems = []
    for c in closure:
        g, a, v, ext = c
        if ext and not os.path.exists(fpath(g, a, v, ext)):
            other = "jar" if ext == "aar" else "aar"
            if os.path.exists(fpath(g, a, v, other)):
                c[3] = other
            else:
                problems.append("%s:%s:%s:%s" % (g, a, v, ext))
                c[3] = "missing"
    # process AARs
    aars = [c for c in closure if c[3] == "aar"]
    log("installing classes of %d AAR(s)" % len(aars))
    for sub in ("manifests", "rtxt"):
        for fn in os.listdir(os.path.join(OUT, sub)):
            os.remove(os.path.join(OUT, sub, fn))
    keep_res = set("%s_%s" % (c[0], c[1]) for c in aars)
    for fn in os.listdir(os.path.join(OUT, "res")):
        if fn not in keep_res:
            shutil.rmtree(os.path.join(OUT, "res", fn))
    with ThreadPoolExecutor(max_workers=min(8, (os.cpu_count() or 2) * 2)) as ex:
        results = dict(zip([tuple(c[:3]) for c in aars], ex.map(lambda c: install_aar(*c[:3]), aars)))
    packages = []
    cp_entries, agg_entries, lines = [], [], []
    for g, a, v, kind in closure:
        m = _model_cache[(g, a, v)]
        if kind == "aar":
            r = results[(g, a, v)]
            if not r["has_classes"]:
                kind = "kmp-root" if kmp_platform_child(m) else "aar-noclasses"
            if r["has_r"] and r["package"] and r["package"] not in packages:
                packages.append(r["package"])
        elif kind in ("jar", None) and kmp_platform_child(m):
            kind = "kmp-root"
        elif kind is None:
            kind = "pom"
        lines.append("%s:%s:%s:%s" % (g, a, v, kind))
        if kind in ("jar", "aar"):
            cp_entries.append(fpath(g, a, v, "jar"))
            agg_entries.append((g, a, v))
    write_aggregator(agg_entries)
    with open(os.path.join(OUT, "closure.txt"), "w") as f:
        f.write("\n".join(lines) + "\n")
    with open(os.path.join(OUT, "classpath.txt"), "w") as f:
        f.write("\n".join(cp_entries) + "\n")
    with open(os.path.join(OUT, "packages.txt"), "w") as f:
        f.write("\n".join(packages) + "\n")
    with open(os.path.join(OUT, "closure-why.txt"), "w") as f:
        for (g, a), v in sorted(selected.items()):
            reqs = requests.get((g, a), {})
            f.write("%s:%s:%s\n" % (g, a, v))
            for rv in sorted(reqs, key=lambda x: _vparts(x)):
                f.write("    %-14s <- %s\n" % (rv, ", ".join(sorted(reqs[rv]))))
    ks = selected.get(("org.jetbrains.kotlin", "kotlin-stdlib"))
    log("closure: %d modules, %d jars on the class path, %d AARs, %d R packages; kotlin-stdlib %s"
        % (len(lines), len(cp_entries), len(aars), len(packages), ks))
    if missing_poms:
        log("ERROR: POMs not available: %s" % ", ".join(":".join(x) for x in missing_poms))
        problems.extend(":".join(x) + ":pom" for x in missing_poms)
    if problems:
        log("ERROR: artifacts not available: %s" % ", ".join(problems))
        return 1
    with open(os.path.join(OUT, "stamp"), "w") as f:
        f.write(stamp + "\n")
    log("done: %s:%s:%s -> %s" % (AGG + (fpath(*AGG, "pom"),)))
    return 0


if __name__ == "__main__":
    sys.exit(main())
