#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class path, makes R with Debian's aapt, and copies the sources
# to compile, less the files named after the target folder (see pom.xml).
set -euo pipefail
target=$1; shift
base=$(cd "$(dirname "$0")" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
rdir=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes" "$rdir" "$target/unpacked"

unpack() { # $1: aar, $2: class output folder
    local aar=$1 out=$2 dir
    dir=$target/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jarfile in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jarfile" ] && (cd "$out" && jar xf "$jarfile")
    done
    # aapt1 reads <id name="x"/> only as an item
    if [ -d "$dir/res/values" ]; then
        sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$dir"/res/values/*.xml
    fi
    rm -rf "$out/META-INF/"*.SF "$out/META-INF/"*.RSA
}

resargs=(); packages=()
for aar in "$target"/aars/main/*.aar; do
    unpack "$aar" "$target/classes"
    dir=$target/unpacked/$(basename "$aar" .aar)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resargs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in "$target"/aars/test/*.aar; do
    [ -f "$aar" ] && unpack "$aar" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resargs[@]}" \
    -A "$base/src/main/assets" -I "$framework" -J "$rdir" \
    --custom-package com.galsatro.transfer --extra-packages "$extra" \
    -F "$target/resources.ap_"

# The sources to compile: src/main/java less the files left out in pom.xml
rm -rf "$target/sources"; cp -r "$base/src/main/java" "$target/sources"
for left_out in "$@"; do
    rm -f "$target/sources/$left_out"
done
