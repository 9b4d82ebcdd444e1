#!/bin/sh
# Run by Maven at generate-sources: unpacks the aars' classes, builds R and the resource apk with
# Debian's aapt, writes Robolectric's test_config.properties and the download stand-in's certificate.
set -e
T=target
R=$T/generated-sources/r
APP=com.weldarix.newcarmods
rm -rf $T/aar $R
mkdir -p $T/aar $R $T/classes/com/android/tools
RES= PKGS=
for aar in $T/aars/*.aar; do
    d=$T/aar/$(basename $aar .aar)
    unzip -qo $aar -d $d
    [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/*'
    PKGS="$PKGS $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
    if [ -d $d/res ]; then
        find $d/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
        RES="$RES -S $d/res"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $RES -J $R -F $T/resources.ap_
sed -i 's/public static final class/public static class/' $R/com/weldarix/newcarmods/R.java
CLASSES=$(sed -n 's/.*public static class \([a-z]*\).*/\1/p' $R/com/weldarix/newcarmods/R.java)
for p in $(echo $PKGS | tr ' ' '\n' | sort -u); do
    mkdir -p $R/$(echo $p | tr . /)
    { echo "package $p; public final class R {"
      for c in $CLASSES; do echo "public static class $c extends $APP.R.$c {}"; done
      echo "}"; } > $R/$(echo $p | tr . /)/R.java
done
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
PROPS
if [ ! -f $T/stub-trust.p12 ]; then
    keytool -genkeypair -keystore $T/stub.p12 -storepass stubpass -alias stub -keyalg RSA -validity 3650 \
        -dname CN=cdn.example -ext SAN=dns:cdn.example,dns:storage.example
    keytool -exportcert -keystore $T/stub.p12 -storepass stubpass -alias stub -file $T/stub.cer
    keytool -importcert -noprompt -keystore $T/stub-trust.p12 -storepass stubpass -alias stub -file $T/stub.cer
fi
