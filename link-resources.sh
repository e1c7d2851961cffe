#!/bin/bash
# Links src/main/res and the npm packages' bundled fonts and icons, under the names
# R.java gives them, into target/resources.ap_ with R.java's ids.
# Arguments: the android-all jar, the androidx.test:monitor aar (its classes are unpacked for the tests).
set -euo pipefail
cd "$(dirname "$0")"
t=target/res
rm -rf $t && mkdir -p $t/npm/raw $t/npm/drawable target/monitor
awk '/static final class/ {t = $5} /static int/ {n = $4; if (t == "style") gsub("_", ".", n); print t, n, $6 + 0}' \
  src/main/java/com/zenbetix/scanner/R.java > $t/ids
awk '{printf "com.zenbetix.scanner:%s/%s = 0x%x\n", $1, $2, $3}' $t/ids > $t/stable-ids.txt
(cd $t && npm pack --silent @expo/vector-icons@14.1.0 @react-navigation/elements@2.6.3 | xargs -n1 tar xzf)
for f in $(cd $t/package && find * -name '*.ttf' -o -name '*.png'); do
  k=$(echo "${f%.*}" | tr -d - | tr / _ | tr A-Z a-z)
  sed -n "s|^\([a-z]*\) \(__node_modules_.*_$k\) .*|\1/\2|p" $t/ids | while read r; do cp $t/package/$f $t/npm/$r.${f##*.}; done
done
aapt2 compile --dir src/main/res -o $t/main.zip
aapt2 compile --dir $t/npm -o $t/npm.zip
aapt2 link -o target/resources.ap_ --manifest src/main/AndroidManifest.xml -I "$1" \
  --stable-ids $t/stable-ids.txt $t/main.zip $t/npm.zip
cd target/monitor && jar xf "$2" classes.jar
