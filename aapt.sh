#!/usr/bin/env bash
# Run by Maven (generate-sources) after copy-dependencies has left the AARs in target/aar and
# target/aar-test: puts their classes on the class paths, runs Debian's aapt for R (the app's and
# the libraries') and the resource package, and tells Robolectric where that package is.
set -euo pipefail
cd "$(dirname "$0")"
t=target
res=() pkgs=()
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
  done
  if [ -d "$d/res" ]; then
    # aapt1 wants <item type="id"> for a bare <id/>, and no format= on a redeclared android: attr.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i \
      -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    res+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  # src/main/java holds androidx.recyclerview.R, whose values res/values/public.xml pins.
  [ "$pkg" = androidx.recyclerview ] || pkgs+=("$pkg")
done
for aar in $t/aar-test/*.aar; do
  if [ ! -e "$t/aar/$(basename "$aar")" ]; then
    unzip -p "$aar" classes.jar > $t/test.jar && unzip -qo $t/test.jar -d $t/test-classes
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.brimevik.pvsoft.yjhimekuri
EOF
