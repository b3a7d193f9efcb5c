#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run from the project root in generate-sources:
# unpack the AARs that maven-dependency-plugin copied, put their classes beside the app's, make
# R with Debian's aapt, and tell Robolectric where the manifest, resources and assets are.
set -euo pipefail
target=target
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # unpack AARs from $1 into $2, their classes into $3
    local aar name
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        mkdir -p "$2/$name" "$3"
        (cd "$2/$name" && jar xf "$OLDPWD/$aar")
        if [ -f "$2/$name/classes.jar" ]; then
            (cd "$3" && jar xf "$OLDPWD/$2/$name/classes.jar")
        fi
    done
}
rm -rf "$target/aar-unpacked" "$target/aar-test-classes"
unpack "$target/aar" "$target/aar-unpacked" "$target/classes"
unpack "$target/aar-test" "$target/aar-unpacked" "$target/aar-test-classes"
rm -rf "$target/classes/META-INF" "$target/aar-test-classes/META-INF"

res_args=(-S src/main/res)
for res in "$target"/aar-unpacked/*/res; do
    [ -d "$res" ] && [ -n "$(ls -A "$res")" ] && res_args+=(-S "$res")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -A src/main/assets -I "$framework" -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" --extra-packages androidx.appcompat

top=$(pwd)
mkdir -p "$target/aar-test-classes/com/android/tools"
cat > "$target/aar-test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$target/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=seldarex.co
PROPS
