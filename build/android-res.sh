#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): Maven puts no AAR on a class path, so each
# AAR that it fetched into target/aars is unpacked here: its classes.jar goes into target/classes,
# its res/ to aapt. Debian's aapt then links src/main/res with the AARs' res/ against
# framework-res.apk into target/app.ap_ (the resource apk that Robolectric loads) and writes R for
# the app and for each library package that reads its own R; those R classes are compiled here.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/gen-r"
mkdir -p "$T/aar" "$T/gen-r" "$T/classes" "$T/test-classes/com/android/tools" src/main/assets
res=(-S src/main/res)
pkgs=(com.galnetra.android3dplaylibrary razerdp.library)
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  mkdir -p "$d"
  unzip -q -o "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  [ -f "$d/classes.jar" ] && rm -f "$d/classes.jar"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs+=("$p")
done
# aapt (v1) reads neither <id name=".."/> in values, nor an attr listed twice in one styleable,
# nor a format given to an android: attr
python3 - "$T/aar" <<'PY'
import glob, re, sys
for f in glob.glob(sys.argv[1] + "/*/res/values*/*.xml"):
    t = open(f, encoding="utf-8").read()
    u = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    def dedupe(m):
        seen = set()
        def one(a):
            if a.group(1) in seen:
                return ""
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'<attr name="([^"]+)"[^>]*?(/>|>.*?</attr>)', one, m.group(0), flags=re.S)
    u = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', u)
    u = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', u)
    u = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, u, flags=re.S)
    if u != t:
        open(f, "w", encoding="utf-8").write(u)
# aapt (v1) takes @id/x only once x is declared: declare every id that the AARs' files name
ids = set()
for f in glob.glob(sys.argv[1] + "/*/res/*/*.xml"):
    ids.update(re.findall(r'@\+?id/([A-Za-z0-9_.]+)', open(f, encoding="utf-8").read()))
import os
os.makedirs(sys.argv[1] + "/ids/res/values", exist_ok=True)
with open(sys.argv[1] + "/ids/res/values/ids.xml", "w") as out:
    out.write("<resources>\n" + "".join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")
PY
res+=(-S "$T/aar/ids/res")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I "$FW" \
  -J "$T/gen-r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/app.ap_"
find "$T/gen-r" -name R.java > "$T/gen-r/sources.txt"
javac -nowarn --release 17 -d "$T/classes" @"$T/gen-r/sources.txt"
root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$root/$T/app.ap_
android_custom_package=com.galnetra.ddd
PROPS
