#!/bin/sh
# Build step (run by pom.xml in generate-sources): puts each AAR's classes on the class path
# (target/classes) and makes the R classes and the resource table target/app.ap_ with Debian's aapt,
# from src/main/res and the AARs' own resources. Robolectric loads the table through test_config.
set -e
T=target
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
rm -rf $T/aar-res $GEN
mkdir -p $T/aar-res $GEN $T/classes $T/test-config/com/android/tools
S=""
P="com.assjgj.clean:com.talrobex.ad:com.da.generalad:com.lx.sdk"
for f in $T/aar/*.aar; do
  d=$T/aar-res/$(basename $f .aar)
  unzip -qo $f 'res/*' AndroidManifest.xml R.txt -d $d 2>/dev/null || true
  unzip -p $f classes.jar > $T/aar-res/classes.jar
  unzip -qo $T/aar-res/classes.jar -d $T/classes -x 'META-INF/*'
  if [ -n "$(find $d/res -type f 2>/dev/null)" ]; then S="$S -S $d/res"; fi
  if [ -s $d/R.txt ]; then P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"; fi
done
# aapt reads <item type="id"> but not <id/>; an attribute newer than the framework table is left out
find $T/aar-res -path '*values*' -name '*.xml' | xargs sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g; /name="android:lStar"/d'
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets -I $FW \
  --extra-packages $P -J $GEN -F $T/app.ap_
# com.da.generalad keeps its own top-level R$drawable class: javac refuses a nested twin
sed -i '/public static final class drawable {/,/^    }/d' $GEN/com/da/generalad/R.java
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/app.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.wifi.free
PROPS
