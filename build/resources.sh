#!/usr/bin/env bash
# Unpacks the AAR and apklib dependencies (copied to target/aars by maven-dependency-plugin),
# puts their classes into target/classes (test-scope ones into target/test-classes), and compiles
# the app's resources with the libraries' ones through Debian's aapt into R and target/resources.ap_.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
t=target
rm -rf "$t/aar" "$t/apklib" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/apklib" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=()
packages=()
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
add_res() { # dir with res/ and AndroidManifest.xml
    if [ -d "$1/res" ] && [ -n "$(ls -A "$1/res")" ]; then
        res+=(-S "$1/res")
        packages+=("$(manifest_package "$1/AndroidManifest.xml")")
    fi
}
for a in "$t"/aars/*.aar; do
    d="$t/aar/$(basename "$a" .aar)"
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"; done
    add_res "$d"
done
for a in "$t"/aars/*.apklib; do
    [ -f "$a" ] || continue
    unzip -qo "$a" -d "$t/apklib"
    add_res "$t/apklib"
done
for a in "$t"/test-aars/*.aar; do
    [ -f "$a" ] || continue
    d="$t/aar/test-$(basename "$a" .aar)"
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/test-classes"
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$extra" -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_"
