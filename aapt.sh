#!/usr/bin/env bash
# generate-sources step: unpack the AARs that maven-dependency-plugin copied to
# target/aar, put their classes into target/classes (javac, kotlinc and surefire all see that folder),
# link the app's resources with the AARs' resources by Debian's aapt, write R for the app and for each
# library package, and tell Robolectric where the linked resources and the manifest are.
set -e
T=target; mkdir -p $T/generated-sources/r $T/classes
for f in $T/aar/*.aar; do mkdir -p ${f%.aar}; unzip -qo $f -d ${f%.aar}; done
RES=""; PK=""
for d in $T/aar/*/; do d=${d%/}
  [ -d $d/res ] && RES="$RES -S $d/res"
  [ -s $d/R.txt ] && PK="$PK:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages ${PK#:}
mkdir -p $T/classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > $T/classes/com/android/tools/test_config.properties
