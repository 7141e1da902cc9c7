#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that dependency:copy-dependencies put in
# target/aar, compiles the app's and the AARs' resources with Debian's aapt into
# target/resources.apk, writes the library packages' R classes and points Robolectric at the apk.
set -euo pipefail
T=target
X=$T/aar-unpacked
GEN=$T/generated-sources/r
mkdir -p $X $GEN $T/classes $T/test-classes/com/android/tools
res=()
pkgs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$X/$name
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    # aapt v1 rejects <id name="x"/>; the same declaration in its older form
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} + 2>/dev/null || true
  fi
  # androidx.test AARs are Robolectric's own: their classes belong to the tests
  case "$name" in monitor-*|espresso-*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $out
  done
  if [ -d "$dir/res" ] && [ "$out" = $T/classes ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
rm -rf $T/r-out && mkdir -p $T/r-out
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.apk -J $T/r-out
r=$(find $T/r-out -name R.java)
for p in "${pkgs[@]}"; do
  mkdir -p "$GEN/${p//.//}"
  sed "s/^package .*;/package $p;/" "$r" > "$GEN/${p//.//}/R.java"
done
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.callevex.allgames
PROPS
