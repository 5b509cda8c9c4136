#!/usr/bin/env bash
# Build step run by Maven (generate-sources): the source tree less build/excluded.txt, the AARs'
# classes in the output folder, the app's resources linked by aapt2 with the first commit's ids,
# and the R classes of the AARs.  Usage: build/prepare.sh BUILD_DIR
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
B=${1:-$root/target}
excluded=${2:-$root/build/excluded.txt}
mkdir -p "$B/aar-classes" "$B/aar" "$B/flat" "$B/generated-sources/r"

# 1. sources: trees of links to src/main/java, stubs/ and src/test/java, less the files the list names
rm -rf "$B/src-main" "$B/src-stubs" "$B/src-test"
cp -as "$root/src/main/java/." "$B/src-main"
mkdir -p "$B/src-stubs" "$B/src-test"
[ -d "$root/stubs" ] && cp -as "$root/stubs/." "$B/src-stubs"
[ -d "$root/src/test/java" ] && cp -as "$root/src/test/java/." "$B/src-test"
{ grep -vE '^\s*(#|$)' "$excluded" || true; } | awk '{print $1}' |
  while read -r f; do
    case $f in
      stubs/*) rm -f "$B/src-stubs/${f#stubs/}";;
      src/test/java/*) rm -f "$B/src-test/${f#src/test/java/}";;
      *) rm -f "$B/src-main/${f#src/main/java/}";;
    esac
  done

# 2. AARs: classes.jar and libs/*.jar into the output folder, the rest kept for aapt2
for aar in "$B"/aars/*.aar; do
  [ -e "$aar" ] || continue
  n=$(basename "$aar" .aar); d="$B/aar/$n"
  cmp -s "$aar" "$d/.source.aar" 2>/dev/null && [ -f "$d/.done-v3" ] && continue
  rm -rf "$d" "$B/flat/lib-$n.zip"; mkdir -p "$d"
  unzip -q -o "$aar" -d "$d" -x 'jni/*' 'lint.jar' 2>/dev/null || true
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$B/aar-classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || true
  done
  cp "$aar" "$d/.source.aar"; touch "$d/.done-v3"
done

# the AARs that only the tests use (androidx.test)
mkdir -p "$B/aar-test-classes"
for aar in "$B"/aars-test/*.aar; do
  [ -e "$aar" ] && [ ! -e "$B/aars/$(basename "$aar")" ] || continue
  [ -f "$B/aar-test-classes/.$(basename "$aar")" ] && continue
  unzip -p "$aar" classes.jar > "$B/tools/t.jar" && unzip -q -o "$B/tools/t.jar" -d "$B/aar-test-classes" -x 'META-INF/MANIFEST.MF' || true
  touch "$B/aar-test-classes/.$(basename "$aar")"
done
# the output folders start from the AAR classes alone, so that no class of an earlier build (of a
# file left out since) stays on the class path
rm -rf "$B/classes" "$B/test-classes"
cp -a "$B/aar-classes" "$B/classes"
cp -a "$B/aar-test-classes" "$B/test-classes"

# 3. resources
aapt2_jar=$(ls "$B"/tools/aapt2*.jar | head -1)
[ -x "$B/tools/aapt2" ] || { unzip -q -o "$aapt2_jar" aapt2 -d "$B/tools"; chmod +x "$B/tools/aapt2"; }
if [ "$(uname -m)" = x86_64 ]; then aapt2() { "$B/tools/aapt2" "$@"; }
else aapt2() { qemu-x86_64 -L /usr/x86_64-linux-gnu "$B/tools/aapt2" "$@"; }; fi
# the platform's resource table: android-all 15's resources.arsc and manifest, repacked as an apk
if [ ! -f "$B/tools/android.apk" ]; then
  rm -rf "$B/tools/android-res"; mkdir -p "$B/tools/android-res"
  unzip -q -o "$B/tools/android-all.jar" resources.arsc AndroidManifest.xml -d "$B/tools/android-res"
  (cd "$B/tools/android-res" && zip -q -0 ../android.apk resources.arsc AndroidManifest.xml)
fi
libs=()
for aar in "$B"/aars/*.aar; do
  n=$(basename "$aar" .aar); d="$B/aar/$n"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  z="$B/flat/lib-$n.zip"
  [ -f "$z" ] || aapt2 compile --dir "$d/res" -o "$z"
  libs+=("$z")
done
rargs=(); for z in "${libs[@]}"; do rargs+=(-R "$z"); done
rm -f "$B/flat/app.zip"
aapt2 compile --dir "$root/src/main/res" -o "$B/flat/app.zip"
python3 "$root/build/resids.py" stable "$root" "$B" > "$B/stable-ids.txt"
rm -rf "$B/r-raw"; mkdir -p "$B/r-raw"
aapt2 link -I "$B/tools/android.apk" --manifest "$root/src/main/AndroidManifest.xml" \
  -o "$B/resources.ap_" --java "$B/r-raw" --custom-package com.eldero.android.app.jim \
  --output-text-symbols "$B/R.txt" --stable-ids "$B/stable-ids.txt" --auto-add-overlay \
  --min-sdk-version 21 --target-sdk-version 34 --no-version-vectors \
  $( [ -d "$root/src/main/assets" ] && echo -A "$root/src/main/assets" ) \
  "${rargs[@]}" -R "$B/flat/app.zip"
python3 "$root/build/resids.py" libr "$root" "$B"
