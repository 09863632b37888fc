#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AARs that copy-dependencies put in target/,
# puts their classes on the class path, and makes R and target/resources.ap_ with Debian's aapt.
set -euo pipefail
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
RES=()
PKGS=()
for a in $T/aar/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  rm -rf "$d"
  unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# androidx.test:monitor, which Robolectric needs, comes as an AAR too
for a in $T/aar-test/*.aar; do
  unzip -p "$a" classes.jar > $T/aar-test/classes.jar
  unzip -qo $T/aar-test/classes.jar -d $T/test-classes -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
