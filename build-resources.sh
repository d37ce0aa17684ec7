#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the unpacked AARs' classes on the class path,
# runs aapt over src/main/res and the AARs' res to make the R classes and the resources .ap_,
# and writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/classes" "$target/aar-res" "$target/aar" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=(-S "$base/src/main/res")
packages=()
for file in "$target"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  aar=$target/aar/$name/
  [ "$aar" -nt "$file" ] || { rm -rf "$aar" && unzip -qo "$file" -d "$aar"; }
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # aapt 1 refuses <id name=".."/>: rewrite it to <item type="id" name=".."/> in a copy.
    rm -rf "$target/aar-res/$name" && cp -r "$aar/res" "$target/aar-res/$name"
    { grep -rl '<id ' "$target/aar-res/$name" || true; } | xargs -r sed -i -E 's#<id ([^>]*)/>#<item type="id" \1/>#g'
    res_args+=(-S "$target/aar-res/$name")
    package=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    # androidx.cardview.R is src/main/java/androidx/cardview/R.java, whose ids are this build's (read
    # from the app's R), so aapt writes no second one.
    [ "$package" = androidx.cardview ] || packages+=("$package")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
app_r=$target/generated-sources/r/store/pocketmall/user/R.java
before=$(cat "$app_r" 2>/dev/null | md5sum || true)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
# Resource ids are constants that javac copies into every class: when they change, all classes are
# compiled anew (the run starts over, so the library classes are unpacked again).
if [ "$before" != "$(md5sum < "$app_r")" ] && [ -d "$target/classes/store" ]; then
  rm -rf "$target/classes" "$target/test-classes" && exec bash "$0" "$@"
fi
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=store.pocketmall.user
PROPS
