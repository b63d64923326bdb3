#!/bin/bash
# Unzips each AAR into target/aar/NAME/ and its classes.jar into target/classes.
set -e
t="$1"
mkdir -p "$t/aar" "$t/classes"
for f in "$t"/aars/*.aar; do
  n=$(basename "$f" .aar)
  d="$t/aar/$n"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
  fi
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$t/classes" -x 'META-INF/*' >/dev/null 2>&1 || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$t/classes" -x 'META-INF/*' >/dev/null 2>&1 || true; done
done
true
