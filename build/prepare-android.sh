#!/usr/bin/env bash
# Opens the AARs Maven copied to target/aar (their classes.jar onto the class paths), runs Debian's
# aapt to generate R for the app and every library package, packs the resources apk Robolectric
# loads, and writes Robolectric's test_config.properties.
set -euo pipefail
framework="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

open_aars() { # <aar dir> <classes dir> <skip dir or ''>
  local dir="$1" out="$2" skip="$3" aar name
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    name="$(basename "$aar" .aar)"
    [ -n "$skip" ] && [ -e "$skip/$name.aar" ] && continue
    rm -rf "$target/aar/x/$name" && mkdir -p "$target/aar/x/$name"
    (cd "$target/aar/x/$name" && jar xf "$aar")
    for jar in "$target/aar/x/$name/classes.jar" "$target/aar/x/$name"/libs/*.jar; do
      [ -e "$jar" ] && (cd "$out" && jar xf "$jar")
    done
    rm -rf "$out/META-INF"
    echo "$name"
  done
}

main_aars=$(open_aars "$target/aar/main" "$target/classes" "")
open_aars "$target/aar/test" "$target/test-classes" "$target/aar/main" >/dev/null

res_args=(-S "$base/src/main/res")
packages="com.nc.home:com.pickerview"
for name in $main_aars; do
  x="$target/aar/x/$name"
  [ -d "$x/res" ] && res_args+=(-S "$x/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$x/res" ] && packages="$packages:$pkg"
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" "${assets[@]}" \
  -J "$target/generated-sources/r" --extra-packages "$packages" \
  -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ncpocket.calendar\n' \
  "$base/src/main/AndroidManifest.xml" "$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
