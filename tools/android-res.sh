#!/usr/bin/env bash
# Build step run by Maven in generate-sources (exec-maven-plugin, execution android-resources):
#  1. links src/main/java and stubs/ less the pom's excluded list into target/srcset (the compile set);
#  2. unpacks the AARs that maven-dependency-plugin listed, and their classes into target/classes
#     (test-only AARs into target/test-classes): Maven puts no AAR on a class path;
#  3. makes the AARs' res readable by Debian's aapt1 (tools/aar-res-compat.py), merges assets,
#     and runs aapt once: target/android/resources.ap_ and the app's R.java;
#  4. writes each library's R.java (tools/gen-r.py).
# Usage: android-res.sh BASEDIR TARGET FRAMEWORK_RES "EXCLUDED PATHS"
set -euo pipefail
base=$1 target=$2 framework=$3 excluded=${4:-}
android=$target/android tools=$base/tools

# 1. the compile set
rm -rf "$target/srcset"
mkdir -p "$target/srcset"
python3 - "$base" "$target/srcset" "$excluded" <<'EOF'
import os, sys
base, out, excluded = sys.argv[1], sys.argv[2], sys.argv[3].split()
bad = [e for e in excluded if not os.path.exists(os.path.join(base, e))]
if bad:
    sys.exit("android-res.sh: excluded paths that do not exist: " + " ".join(bad))
for root in ("src/main/java", "stubs"):
    top = os.path.join(base, root)
    for d, _, files in os.walk(top):
        for f in files:
            if not f.endswith((".java", ".kt")):
                continue
            rel = os.path.relpath(os.path.join(d, f), base)
            if any(rel == e or (e.endswith("/") and rel.startswith(e)) for e in excluded):
                continue
            dst = os.path.join(out, os.path.relpath(os.path.join(d, f), top))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if os.path.lexists(dst):
                sys.exit("android-res.sh: class stands twice: " + rel)
            os.symlink(os.path.join(d, f), dst)
EOF

# 2. AARs
mkdir -p "$android/aars" "$target/classes" "$target/test-classes"
tr ':' '\n' < "$android/aars-main.txt" | sed '/^$/d' > "$android/aars-main.lst"
tr ':' '\n' < "$android/aars-all.txt" | sed '/^$/d' > "$android/aars-all.lst"
aar_dir() { local f; f=$(basename "$1" .aar); echo "$android/aars/$f-$(echo "$1" | md5sum | cut -c1-8)"; }
while read -r aar; do
  d=$(aar_dir "$aar")
  if [ ! -d "$d" ]; then mkdir -p "$d.tmp" && unzip -qo "$aar" -d "$d.tmp" && mv "$d.tmp" "$d"; fi
done < "$android/aars-all.lst"
unpack_classes() { # AAR list, output folder
  local stamp=$2/.aar-classes.lst
  if [ -f "$stamp" ] && cmp -s "$1" "$stamp"; then return; fi
  while read -r aar; do
    d=$(aar_dir "$aar")
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then
        unzip -qo "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
      fi
    done
  done < "$1"
  cp "$1" "$stamp"
}
unpack_classes "$android/aars-main.lst" "$target/classes"
grep -vxF -f "$android/aars-main.lst" "$android/aars-all.lst" > "$android/aars-test.lst" || true
unpack_classes "$android/aars-test.lst" "$target/test-classes"

# 3. resources and assets
rm -rf "$android/res" "$android/assets" "$target/generated-sources/r"
mkdir -p "$android/res" "$android/assets" "$target/generated-sources/r"
resdirs=()
[ -d "$base/src/main/res" ] && resdirs+=("$base/src/main/res")
while read -r aar; do
  d=$(aar_dir "$aar")
  if [ -d "$d/res" ]; then resdirs+=("$d/res"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$android/assets/"; fi
done < "$android/aars-main.lst"
if [ -d "$base/src/main/assets" ]; then cp -r "$base/src/main/assets/." "$android/assets/"; fi
fixed=$(python3 "$tools/aar-res-compat.py" "$android/res" "${resdirs[@]}")
sargs=()
for r in $fixed; do sargs+=(-S "$r"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${sargs[@]}" \
  -A "$android/assets" -I "$framework" -J "$target/generated-sources/r" \
  --output-text-symbols "$android" -F "$android/resources.ap_"

# 4. the libraries' R classes
python3 "$tools/gen-r.py" "$android/R.txt" "$target/generated-sources/r" "$android/aars-main.lst" "$android/aars"
