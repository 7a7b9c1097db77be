#!/usr/bin/env bash
# Build step run by the pom (generate-sources): puts the unpacked AARs' classes on the class path,
# runs Debian's aapt over the app's and the AARs' resources to make the R classes and the resource
# apk, and writes the test_config.properties that Robolectric reads.
set -euo pipefail
base=$1
target=$2
aars=$target/aars
classes=$target/classes
rdir=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$classes" "$rdir"

unpack() {  # an empty jar (unzip's 11: nothing matched) is fine
  unzip -qo "$1" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]
}

res_args=(-S "$base/src/main/res")
packages=com.evlaza.common
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -e "$dir/.extracted" ] || [ "$aar" -nt "$dir/.extracted" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unpack "$dir/classes.jar"; fi
    for jar in "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unpack "$jar"; fi
    done
    touch "$dir/.extracted"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$rdir" --extra-packages "$packages" \
  -F "$target/resources.ap_"

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.braletor.joy
PROPS
