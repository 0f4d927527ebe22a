#!/usr/bin/env bash
# Unpacks the aar libraries that Maven copied to target/aars, puts their classes on the
# compile and test classpaths, runs Debian's aapt over the app's and the libraries' res to
# make R and the resources apk, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/unpacked"
res=(-S src/main/res)
pkgs=()
for scope in compile test; do
  [ -d "$t/aars/$scope" ] || continue
  dest=$t/classes; [ $scope = test ] && dest=$t/test-classes
  for aar in "$t/aars/$scope"/*.aar; do
    u=$t/unpacked/$(basename "$aar" .aar)
    rm -rf "$u"; mkdir -p "$u"
    (cd "$u" && jar xf "$aar")
    for j in "$u"/classes.jar "$u"/libs/*.jar; do
      [ -f "$j" ] && (cd "$dest" && jar xf "$j")
    done
    [ $scope = compile ] || continue
    [ -d "$u/res" ] && res+=(-S "$u/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$u/AndroidManifest.xml" | head -n 1)")
  done
done
rm -rf "$t/classes/META-INF" "$t/test-classes/META-INF"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_" "${res[@]}"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=got7.kr.co.fanlight.fanlightapp
PROPS
