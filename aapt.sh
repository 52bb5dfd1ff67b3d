#!/usr/bin/env bash
# Run by Maven: unpacks the .aar files in target/aar into target/classes, and compiles all resources
# with aapt into target/app.apk (for Robolectric) and the libraries' R classes.
set -e
cd target
mkdir -p classes gen
res=() pkgs=()
for aar in aar/*.aar; do
  d=${aar%.aar}
  mkdir -p "$d" && (cd "$d" && jar xf "../../$aar")
  [ -f "$d/classes.jar" ] && (cd classes && jar xf "../$d/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F app.apk -J gen --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# The committed R.java stays the app's R.
rm gen/com/ralnotor/app/R.java
javac -d classes $(find gen -name R.java)
