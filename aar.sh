#!/bin/sh
# Unpacks the AARs into target/classes and makes R with aapt.
set -e
cd target; mkdir -p classes gen; S=; P=
for a in dependency/*.aar; do d=x/$(basename $a .aar); mkdir -p $d; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes
[ -d $d/res ] && S="$S -S $d/res"
[ -s $d/R.txt ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -J gen -F res.apk
javac -d classes $(find gen -name R.java)
