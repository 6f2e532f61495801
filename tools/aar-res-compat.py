#!/usr/bin/env python3
"""Copies res folders so that Debian's aapt1 (linked against API 29) can read them.

Usage: aar-res-compat.py OUT RES...   prints the fixed folders, in the given order.
Each fix answers an aapt1 error met on the AARs' aapt2-era resources:
  <id name="x"/> in values           -> <item type="id" name="x"/>
  <macro> (material)                 -> removed, each @macro/x expanded
  a repeated <attr> in one declare-styleable -> dropped; format= on an android: attr -> removed
  <dimen>30%</dimen>                 -> <item type="dimen" format="fraction">
  "@id/x" in layouts and other XML   -> "@+id/x" (forward references)
  folders qualified -v30 and up      -> left out (they use API 31+ framework names)
  android:lStar (API 31)             -> removed from styleables, styles and XML files
  res/navigation*                    -> res/xml* (aapt1 has no navigation type)
"""
import os, re, shutil, sys

UNKNOWN_ANDROID_ATTRS = ("lStar",)


def high_api(folder):
    m = re.search(r"-v(\d+)$", folder)
    return m is not None and int(m.group(1)) >= 30


def fix_values(text, macros):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>\s*(-?[\d.]+%p?)\s*</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    for a in UNKNOWN_ANDROID_ATTRS:
        text = re.sub(r"<attr\s+name=\"android:%s\"[^>]*/>" % a, "", text)
        text = re.sub(r"<item\s+name=\"android:%s\"[^>]*>[^<]*</item>" % a, "", text)

    def styleable(m):
        seen, out = set(), []
        body = m.group(2)
        for part in re.split(r"(<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>)", body, flags=re.S):
            am = re.match(r"<attr\b[^>]*?\sname=\"([^\"]+)\"", part)
            if am:
                name = am.group(1)
                if name in seen:
                    continue
                seen.add(name)
                if name.startswith("android:"):
                    part = re.sub(r"\s+format=\"[^\"]*\"", "", part)
            out.append(part)
        return m.group(1) + "".join(out) + m.group(3)
    text = re.sub(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", styleable, text, flags=re.S)
    return expand_macros(text, macros)


def expand_macros(text, macros):
    if macros:
        text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


def fix_xml(text, macros):
    text = re.sub(r"\"@id/", "\"@+id/", text)
    for a in UNKNOWN_ANDROID_ATTRS:
        text = re.sub(r"\s+android:%s=\"[^\"]*\"" % a, "", text)
    return expand_macros(text, macros)


def main():
    out, sources = sys.argv[1], sys.argv[2:]
    result = []
    for i, res in enumerate(sources):
        dst = os.path.join(out, "%03d" % i)
        macros = {}
        for folder in os.listdir(res):
            if folder.startswith("values"):
                for f in os.listdir(os.path.join(res, folder)):
                    if f.endswith(".xml"):
                        t = open(os.path.join(res, folder, f), encoding="utf-8").read()
                        for m in re.finditer(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>", t, flags=re.S):
                            macros[m.group(1)] = m.group(2).strip()
        for folder in sorted(os.listdir(res)):
            src = os.path.join(res, folder)
            if not os.path.isdir(src) or high_api(folder):
                continue
            name = re.sub(r"^navigation", "xml", folder)
            os.makedirs(os.path.join(dst, name), exist_ok=True)
            for f in os.listdir(src):
                s, d = os.path.join(src, f), os.path.join(dst, name, f)
                if f.endswith(".xml"):
                    t = open(s, encoding="utf-8").read()
                    t = fix_values(t, macros) if folder.startswith("values") else fix_xml(t, macros)
                    open(d, "w", encoding="utf-8").write(t)
                else:
                    shutil.copyfile(s, d)
        result.append(dst)
    print(" ".join(result))


if __name__ == "__main__":
    main()
