#!/usr/bin/env python3
"""Writes one R.java per AAR package, as the Android Gradle plugin does: the names come
from that AAR's R.txt, the values from the app's R.txt (aapt's --output-text-symbols).

Usage: gen-r.py APP_R_TXT OUT_DIR AAR_LIST AARS_DIR
A name the app's table lacks (dropped by tools/aar-res-compat.py, or stale in a library's
R.txt) is written as 0 or { }; a library's X_android_lStar index is mapped onto X_lStar.
"""
import collections, hashlib, os, re, sys

app_r, out, aar_list, aars_dir = sys.argv[1:5]


def read_rtxt(path):
    rows = []
    for line in open(path, encoding="utf-8"):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            rows.append(parts)  # kind, type, name, value
    return rows


app = {(t, n): (k, v) for k, t, n, v in read_rtxt(app_r)}
packages = collections.OrderedDict()
for aar in open(aar_list).read().split():
    base = os.path.basename(aar)[:-4]
    d = os.path.join(aars_dir, base + "-" + hashlib.md5((aar + "\n").encode()).hexdigest()[:8])
    manifest, rtxt = os.path.join(d, "AndroidManifest.xml"), os.path.join(d, "R.txt")
    if not (os.path.exists(manifest) and os.path.exists(rtxt)):
        continue
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    if not m:
        continue
    packages.setdefault(m.group(1), []).append(rtxt)

own = set()
for root, _, files in os.walk(out):
    for f in files:
        if f == "R.java":
            own.add(os.path.relpath(root, out).replace(os.sep, "."))

missing = 0
for pkg, rtxts in packages.items():
    if pkg in own:
        continue
    types = collections.OrderedDict()
    for rtxt in rtxts:
        for kind, t, name, _ in read_rtxt(rtxt):
            types.setdefault(t, collections.OrderedDict())[name] = kind
    lines = ["package %s;" % pkg, "", "public final class R {"]
    for t, names in types.items():
        lines.append("  public static final class %s {" % t)
        for name, kind in names.items():
            v = app.get((t, name))
            if v is None and "_android_lStar" in name:
                v = app.get((t, name.replace("_android_lStar", "_lStar")))
            if v is None:
                missing += 1
                if os.environ.get("GEN_R_VERBOSE"):
                    print("gen-r: %s.R.%s.%s not in the app's table" % (pkg, t, name), file=sys.stderr)
                value = "{ }" if kind == "int[]" else "0"
            else:
                value = v[1]
            lines.append("    public static %s %s = %s;" % (kind, name, value))
        lines.append("  }")
    lines.append("}")
    path = os.path.join(out, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(lines) + "\n")
print("gen-r: %d library R classes, %d stale names set to 0" % (len(packages), missing), file=sys.stderr)
