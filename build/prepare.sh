#!/bin/bash
# Copies the sources the compilers see into target/src (the first commit's sources less the README's
# list of files left out of the build, plus each stubs/<library>/ but stubs/server), then runs aapt to make
# R (the app's package, every AAR package and com.adxyz11.xyzapp / com.wu.media, all with the same ids)
# and the resource package target/app.ap_ that Robolectric loads.
set -e
root="$(cd "$(dirname "$0")/.." && pwd)"
t="$1"
fw="$2"
rm -rf "$t/src" "$t/generated-sources/r" "$t/classes" "$t/test-classes"
mkdir -p "$t/src" "$t/generated-sources/r"
cp -r "$root/src/main/java/." "$t/src/"
sed -n '/<!-- left-out -->/,/<!-- \/left-out -->/p' "$root/README.md" | grep -o '`src/main/java/[^`]*`' | tr -d '`' |
  while read -r f; do rm -f "$t/src/${f#src/main/java/}"; done
for s in "$root"/stubs/*/; do
  [ "$(basename "$s")" = server ] || cp -r "$s." "$t/src/"
done
args=(-S "$root/src/main/res")
pkgs="com.adxyz11.xyzapp:com.wu.media"
for d in "$root"/aar/target/aar/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" "${args[@]}" \
  -A "$root/src/main/assets" -I "$fw" -J "$t/generated-sources/r" -F "$t/app.ap_" --extra-packages "$pkgs"
