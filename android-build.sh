#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources): unpacks the AARs that the dependency plugin copied into
# target/aars, links all Android resources into one apk with Debian's aapt2, keeping the ids of the
# committed R classes, and tells Robolectric where the apk and the manifest are.
set -euo pipefail
cd "$(dirname "$0")"
framework=$1
t=$PWD/target
mkdir -p "$t/classes" "$t/aar" "$t/flat" "$t/assets" "$t/test-classes/com/android/tools"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_custom_package=com.ralravex.fontforge
PROPS

packages=() overlays=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar) dir=$t/aar/$name
  if [ ! -f "$dir.done" ]; then
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$t/classes" -x META-INF/MANIFEST.MF
    [ ! -d "$dir/res" ] || aapt2 compile --dir "$dir/res" -o "$t/flat/$name.zip"
    touch "$dir.done"
  fi
  if [ -f "$t/flat/$name.zip" ]; then
    overlays+=(-R "$t/flat/$name.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# Nothing to link when no input is newer than the apk (javac then keeps its R classes too).
inputs=(src/main/res src/main/AndroidManifest.xml src/main/java/com/ralravex/fontforge/R.java
        src/main/java/androidx/recyclerview/R.java "$0" "$t/aars")
if [ -f "$t/resources.ap_" ] && [ -z "$(find "${inputs[@]}" -newer "$t/resources.ap_" | head -1)" ]; then
  exit 0
fi

# The committed R classes hold the ids the code was built with: aapt2 must give the same ones.
awk '/static final class/ { type = $5 }
     type != "styleable" && /public static int [A-Za-z_0-9]+ = [0-9]+;/ {
       name = $4; if (type == "style") gsub("_", ".", name)
       printf "com.ralravex.fontforge:%s/%s = 0x%08x\n", type, name, $6 }' \
  src/main/java/com/ralravex/fontforge/R.java src/main/java/androidx/recyclerview/R.java > "$t/stable-ids.txt"

rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
aapt2 compile --dir src/main/res -o "$t/flat/app.zip"
aapt2 link -o "$t/resources.ap_" -I "$framework" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${overlays[@]}" -R "$t/flat/app.zip" --stable-ids "$t/stable-ids.txt" \
  --java "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The committed copies are the app's and recyclerview's R classes.
rm "$t/generated-sources/r/com/ralravex/fontforge/R.java" "$t/generated-sources/r/androidx/recyclerview/R.java"
