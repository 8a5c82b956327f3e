#!/usr/bin/env python3
"""Makes R.java (the app's R and every library package's R) and the resource APK with Debian's aapt.

Usage: build/aapt.py BUILD_DIR FRAMEWORK_RES_APK  (run from the project root; Maven runs it)
Inputs: 001_app/src/main/res, 001_app/src/main/AndroidManifest.xml, and the library resources that
build/fetch-libs.py unpacked into .libs/res (.libs/packages.txt names their packages).
Outputs: BUILD_DIR/generated-sources/r, BUILD_DIR/res/resources.ap_, and Robolectric's
BUILD_DIR/test-classes/com/android/tools/test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET

# aapt here links against the API 29 framework: library resources for newer platforms are dropped.
MAX_API = 29


def newer_than_framework(dirname):
    m = re.search(r"-v(\d+)$", dirname)
    return m is not None and int(m.group(1)) > MAX_API


# Old support-library resources duplicate androidx's; the code uses androidx only.
SKIPPED_LIBRARIES = ("com.android.support_",)
# Tags that aapt2 knows and this aapt does not: dropped from library values.
AAPT2_ONLY = {"macro", "public", "staging-public-group", "staging-public-group-final", "overlayable"}


def framework_attrs(framework):
    """The android: attrs that the framework APK has; newer ones are dropped from library res."""
    dump = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z0-9_]+)", dump))


def has_format(attr):
    return attr.get("format") is not None or len(attr) > 0


# (styleable, attr) pairs whose android:attr this framework lacks and that were dropped.
DROPPED = set()


def fix_values(path, defined, known):
    """Rewrites one library values file so that aapt v1 takes it: short <id> tags become items,
    aapt2-only tags go, and an attr defined by an earlier library is only referenced here."""
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    ET.register_namespace("xliff", "urn:oasis:names:tc:xliff:document:1.2")
    tree = ET.parse(path)
    root = tree.getroot()
    for child in list(root):
        if child.tag in AAPT2_ONLY:
            root.remove(child)
        elif child.tag == "dimen" and (child.text or "").strip().endswith("%"):
            child.tag = "item"
            child.set("type", "dimen")
            child.set("format", "fraction")
        elif child.tag == "id":
            child.tag = "item"
            child.set("type", "id")
            child.text = None
    for child in list(root):
        attrs = [child] if child.tag == "attr" else list(child) if child.tag == "declare-styleable" else []
        seen = set()
        for attr in attrs:
            if attr.tag != "attr":
                continue
            name = attr.get("name")
            if child.tag == "declare-styleable":
                if name in seen:
                    child.remove(attr)
                    continue
                seen.add(name)
            if name.startswith("android:"):
                attr.attrib.pop("format", None)
                if name[8:] not in known:
                    child.remove(attr)
                    if child.tag == "declare-styleable":
                        DROPPED.add((child.get("name"), name[8:]))
                continue
            if not has_format(attr):
                continue
            if name in defined and child is attr:
                root.remove(attr)
            elif name in defined:
                for sub in list(attr):
                    attr.remove(sub)
                attr.attrib.pop("format", None)
            else:
                defined.add(name)
    for style in root.iter("style"):
        for item in list(style):
            name = item.get("name", "")
            if name.startswith("android:") and name[8:] not in known:
                style.remove(item)
    tree.write(path, encoding="utf-8", xml_declaration=True)


def app_attrs(app_res):
    names = set()
    for d in os.listdir(app_res):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(app_res, d)):
                for attr in ET.parse(os.path.join(app_res, d, f)).getroot().iter("attr"):
                    if has_format(attr):
                        names.add(attr.get("name"))
    return names


def library_macros(libs_res):
    """aapt2's <macro name="m">value</macro>, which this aapt lacks: read to be expanded in place."""
    macros = {}
    for lib in os.listdir(libs_res):
        values = os.path.join(libs_res, lib, "values")
        if not os.path.isdir(values):
            continue
        for f in os.listdir(values):
            for m in ET.parse(os.path.join(values, f)).getroot().iter("macro"):
                macros[m.get("name")] = (m.text or "").strip()
    return macros


def drop_new_attrs(text, known):
    """Removes android:X="..." attributes that the framework APK does not know."""
    return re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                  lambda m: m.group(0) if m.group(1) in known else "", text)


def expand(text, macros, plus_ids):
    for _ in range(5):
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    # aapt2 lets a file name an id that it declares later; this aapt needs "@+id" there.
    return re.sub(r'="@id/', '="@+id/', text) if plus_ids else text


def stage_library_res(src, dst, defined, macros, known):
    """Copies one library's res/ without the folders for platforms newer than the framework."""
    for entry in sorted(os.listdir(src)):
        if newer_than_framework(entry):
            continue
        shutil.copytree(os.path.join(src, entry), os.path.join(dst, entry))
        for f in sorted(os.listdir(os.path.join(dst, entry))):
            path = os.path.join(dst, entry, f)
            if entry.startswith("values"):
                fix_values(path, defined, known)
            if f.endswith(".xml"):
                with open(path, encoding="utf-8") as fh:
                    text = fh.read()
                new = expand(text, macros, not entry.startswith("values"))
                if not entry.startswith("values"):
                    new = drop_new_attrs(new, known)
                if new != text:
                    with open(path, "w", encoding="utf-8") as fh:
                        fh.write(new)


def alias_dropped_styleables(gen):
    """Library code names R.styleable.S_android_X for attrs newer than the framework (e.g. lStar);
    where the styleable has its own X attr, S_android_X is made to read that one."""
    wanted = {"%s_%s" % pair: "%s_android_%s" % pair for pair in DROPPED}
    field = re.compile(r"\n(\s*)public static final int (\w+) = (\d+);")
    for d, _, files in os.walk(gen):
        if "R.java" not in files:
            continue
        path = os.path.join(d, "R.java")
        with open(path, encoding="utf-8") as fh:
            text = fh.read()
        parts, last = [], 0
        for m in field.finditer(text):
            alias = wanted.get(m.group(2))
            if alias and ("int %s " % alias) not in text:
                parts.append(text[last:m.end()])
                parts.append("\n%spublic static final int %s = %s;" % (m.group(1), alias, m.group(3)))
                last = m.end()
        if parts:
            with open(path, "w", encoding="utf-8") as fh:
                fh.write("".join(parts) + text[last:])


def main():
    build_dir, framework = sys.argv[1], sys.argv[2]
    root = os.getcwd()
    manifest = os.path.join(root, "001_app/src/main/AndroidManifest.xml")
    app_res = os.path.join(root, "001_app/src/main/res")
    gen = os.path.join(build_dir, "generated-sources/r")
    out = os.path.join(build_dir, "res")
    staged = os.path.join(out, "libs")
    shutil.rmtree(gen, ignore_errors=True)
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(staged)

    res_dirs = [app_res]
    libs_res = os.path.join(root, ".libs/res")
    if os.path.isdir(libs_res):
        defined = app_attrs(app_res)
        macros = library_macros(libs_res)
        known = framework_attrs(framework)
        for name in sorted(os.listdir(libs_res)):
            if name.startswith(SKIPPED_LIBRARIES):
                continue
            target = os.path.join(staged, name)
            stage_library_res(os.path.join(libs_res, name), target, defined, macros, known)
            if os.listdir(target):
                res_dirs.append(target)
    packages = []
    packages_file = os.path.join(root, ".libs/packages.txt")
    if os.path.isfile(packages_file):
        with open(packages_file) as fh:
            packages = [p.strip() for p in fh if p.strip() and p.strip() != "com.dordenix.garvelor"]

    apk = os.path.join(out, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", framework, "-J", gen, "-F", apk]
    assets = os.path.join(root, "001_app/src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for d in res_dirs:
        cmd += ["-S", d]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)

    alias_dropped_styleables(gen)

    config_dir = os.path.join(build_dir, "test-classes/com/android/tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as fh:
        fh.write("android_merged_manifest=%s\n" % manifest)
        fh.write("android_resource_apk=%s\n" % apk)
        if os.path.isdir(assets):
            fh.write("android_merged_assets=%s\n" % assets)
        fh.write("android_custom_package=com.dordenix.garvelor\n")

    # View binding classes for the layouts the code imports a binding for.
    sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
    import viewbinding
    viewbinding.generate(root, build_dir)


if __name__ == "__main__":
    main()
