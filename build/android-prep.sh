#!/bin/bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. unpacks each AAR of target/aar/{main,test} (copied there in initialize) and puts the classes of its
#     classes.jar and libs/*.jar into target/classes (or target/test-classes for test-only AARs);
#  2. links src/main/res and every AAR's res with Debian's aapt into R (target/generated-sources/r) for
#     app.mobi.getassist and each library package, and into the resources APK Robolectric loads;
#  3. copies src/main/java, less the files named in build/excluded.txt, to target/generated-sources/app,
#     the source root both compilers read.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# class outputs too, so that no class of an earlier build stands in for a file now listed
rm -rf "$T/aar-x" "$T/generated-sources/r" "$T/generated-sources/app" "$T/classes" "$T/kotlin-classes" \
  "$T/test-classes" "$T/kotlin-test-classes"
rm -rf "$T/assets"; mkdir -p "$T/assets"; cp -r src/main/assets/. "$T/assets/"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/android"

res_args=()
packages=()
for kind in main test; do
  out="$T/classes"; [ "$kind" = test ] && out="$T/test-classes"
  for aar in "$T/aar/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ "$kind" = test ] && [ -e "$T/aar/main/$name.aar" ] && continue
    d="$T/aar-x/$name"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$jar" ] || continue
      # an empty classes.jar (Agora's) cannot be listed: skip it
      unzip -q -o "$jar" -d "$out" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/*.SF' \
        'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 2>/dev/null || true
    done
    # the AARs' assets (e.g. Iconify's fonts) join the app's in one folder; the app's own win
    if [ "$kind" = main ] && [ -d "$d/assets" ]; then
      cp -rn "$d/assets/." "$T/assets/"
    fi
    if [ "$kind" = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt 1 rejects three spellings of newer resources
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr\s+format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
      find "$d/res" \( -path '*/layout*/*.xml' -o -path '*/xml*/*.xml' \) -exec sed -i -E \
        -e 's#"@id/#"@+id/#g' {} +
      res_args+=(-S "$d/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
  done
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'app.mobi.getassist' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" -A "$T/assets" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/android/resources.ap_"

mkdir -p "$T/generated-sources/app"
cp -a src/main/java/. "$T/generated-sources/app/"
{ grep -v '^\s*\(#\|$\)' build/excluded.txt || true; } | while read -r f; do
  rm -f "$T/generated-sources/app/$f"
done
