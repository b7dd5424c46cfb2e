#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the Android libraries (aar) copied into target/aars, puts their classes
# into target/classes, and runs Debian's aapt to make R (app and libraries) and the resource APK Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar assets generated-sources/r
mkdir -p aar/ids/res/values assets classes generated-sources/r
pkgs=() res=()
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  if [ -d "$d/res" ]; then
    # aapt 1 rejects <id name=..> tags and format= on android: attributes inside declare-styleable
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." assets/; fi
done
cp -r ../src/main/assets/. assets/
# aapt 1 needs every id that a layout names as "@id/x" declared before use: declare them all here
{ echo '<resources>'; grep -rhoE '"@id/[A-Za-z0-9_]+"' ../src/main/res aar/*/res | sed -E 's#"@id/(.*)"#  <item type="id" name="\1"/>#' | sort -u; echo '</resources>'; } > aar/ids/res/values/ids.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" -S aar/ids/res \
  -A assets --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J generated-sources/r -F resources.ap_
