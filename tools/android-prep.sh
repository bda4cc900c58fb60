#!/bin/bash
# Android side of the Maven build (android-libs module): unpacks each AAR into target/aars and its classes into
# target/classes, runs Debian's aapt over src/main/res and the AARs' res (R classes of the app packages,
# R.txt and target/resources.ap_ for Robolectric), then writes each library's R from its R.txt.
# Usage: android-prep.sh TARGET_DIR PROJECT_ROOT FRAMEWORK_RES_APK EXTRA_PACKAGES
set -euo pipefail
target=$1; root=$2; framework=$3; extra=$4
aars=$target/aars; classes=$target/classes; gen=$target/generated-sources/r
rm -rf "$aars" "$gen" "$target/r-txt"
mkdir -p "$aars" "$classes" "$gen" "$target/r-txt"
for f in "$target"/aar-files/*.aar; do
  d=$aars/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes"; fi
  done
done
python3 "$root/tools/fix-aar-res.py" "$aars"
res=(-S "$root/src/main/res")
for d in "$aars"/*/res; do if [ -d "$d" ]; then res+=(-S "$d"); fi; done
assets=()
if [ -d "$root/src/main/assets" ]; then assets=(-A "$root/src/main/assets"); fi
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  "${res[@]}" "${assets[@]}" -I "$framework" -J "$gen" --extra-packages "$extra" \
  --output-text-symbols "$target/r-txt" -F "$target/resources.ap_"
python3 "$root/tools/gen-lib-r.py" "$target/r-txt/R.txt" "$aars" "$gen"
