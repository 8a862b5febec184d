#!/usr/bin/env bash
# Build step that Maven runs before compiling: the Android Gradle plugin's work, done by hand.
# - Unpacks each AAR that Maven copied to target/aars (and target/test-aars): its classes.jar (and
#   libs/*.jar) into target/classes (target/test-classes), so that javac, kotlinc and the tests see them.
# - Links src/main/res (and the stand-ins' stubs/res) with the AARs' res folders through Debian's aapt against the API 29 framework,
#   writing R.java for the app and for each library package, and target/resources.apk.
# - Writes com/android/tools/test_config.properties, through which Robolectric finds the manifest,
#   the resource apk, the assets and the package.
set -euo pipefail
base=$(cd "$1" && pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
gen=$target/generated-sources/r
work=$target/aar-unpacked
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen" "$work" "$target/assets"

res_args=(-S "$base/src/main/res" -S "$base/stubs/res")
packages=()
unpack() { # $1: folder of .aar files, $2: class folder
  [ -d "$1" ] || return 0
  for aar in "$1"/*.aar; do
    dir=$work/$(basename "$aar" .aar)
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
      done
      [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/assets/"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
}
unpack "$target/aars" "$target/classes"
unpack "$target/test-aars" "$target/test-classes"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/assets/"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${res_args[@]}" -A "$target/assets" -I "$framework" \
  -J "$gen" --extra-packages "$extra" -F "$target/resources.apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.apk
android_merged_assets=$target/assets
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
PROPS
