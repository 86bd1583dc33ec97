#!/usr/bin/env bash
# Does for Maven what the Android build tools would: unpacks the AARs that maven-dependency-plugin
# copies to target/aar, puts their classes beside the app's own, links the app's and the
# libraries' resources with Debian's aapt into R.java and a resource apk, and tells Robolectric
# where that apk and the manifest are.
set -euo pipefail
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # unpack DIR INTO: each DIR/NAME.aar into DIR/NAME/, its classes.jar into INTO
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -f "$aar" ] || continue
        rm -rf "${aar%.aar}" && mkdir -p "${aar%.aar}" && (cd "${aar%.aar}" && jar xf "$aar")
        [ -f "${aar%.aar}/classes.jar" ] && (cd "$2" && jar xf "${aar%.aar}/classes.jar")
    done
    rm -rf "$2/META-INF"
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

res=(-S src/main/res) packages=()
for lib in "$target"/aar/main/*/; do
    [ -d "$lib/res" ] && res+=(-S "$lib/res")
    packages+=("$(grep -o 'package="[^"]*"' "$lib/AndroidManifest.xml" | cut -d'"' -f2)")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.briremex.arabic_live_tv
PROPS
