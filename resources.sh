#!/usr/bin/env bash
# Stands in for the Android Gradle plugin's resource step: the AARs' classes into target/classes,
# aapt to R classes and target/app.ap_, and Robolectric's config.
set -e
cd "$(dirname "$0")"
t=target
rm -rf $t/aarx $t/r && mkdir -p $t/classes/com/android/tools $t/r $t/aarx
res=() pkgs=()
for aar in $t/aar/*.aar; do
  d=$t/aarx/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/app.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
javac -nowarn -d $t/classes $(find $t/r -name R.java)
printf 'android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=target/app.ap_\n' \
  > $t/classes/com/android/tools/test_config.properties
