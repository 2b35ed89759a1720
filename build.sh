set -e
npm i --no-save @capacitor/android@6.2.2
gradle -q lib
C=node_modules/@capacitor/android/capacitor/src/main
T=target
P=com.getcapacitor.android
mkdir -p $T/aar $T/com/android/tools
for a in $T/lib/*.aar; do
  n=$(basename $a .aar) d=$T/aar/$n
  unzip -qo $a -d $d
  cp $d/classes.jar $T/lib/$n.jar
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
  [ ! -d $d/res ] || aapt2 compile --dir $d/res -o $T/aar/$n.zip
done
aapt2 compile --dir $C/res -o $T/cap.zip
aapt2 compile --dir src/main/res -o $T/app.zip
awk -F'[ =;]+' '/class/{t=$6}/0x/{n=$5;if(t=="style")gsub("_",".",n);print"com.dralerix.handyman:"t"/"n"="$6}' \
  src/main/java/com/dralerix/handyman/R.java > $T/ids
aapt2 link -o $T/app.apk -I $T/lib/android-all-* --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  $(printf -- '-R %s ' $T/aar/*.zip $T/cap.zip $T/app.zip) -A $C/assets -A src/main/assets --stable-ids $T/ids \
  --java $T/gen --custom-package ${P%%:*} --extra-packages ${P#*:}
javac -d $T -cp "$T/lib/*" $(find src $C/java $T/gen -name '*.java')
echo android_resource_apk=$PWD/$T/app.apk > $T/com/android/tools/test_config.properties
java "$@" -cp "$T:$T/lib/*" org.junit.runner.JUnitCore com.dralerix.handyman.MainActivityTest
