#!/bin/sh
# Maven puts no AAR on a class path: this puts each AAR's classes in target/classes, gives each AAR
# package an R class (unique non-zero ids, as the AARs' R.txt name them) and makes the resource apk
# that Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -e
cd target
rm -rf aar && mkdir -p aar classes
for f in dependency/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" classes.jar 'libs/*.jar' R.txt AndroidManifest.xml -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  mkdir -p "aar/$p" && echo "package $p" && cat "$d/R.txt"
done | awk '
  $1 == "package" { pkg = $2; pkgs[pkg]; next }
  $1 == "int[]" { line = "public static int[] " $3 " = " substr($0, index($0, "{")) ";" }
  $1 == "int" && $2 == "styleable" { line = "public static int " $3 " = " $4 ";" }
  $1 == "int" && $2 != "styleable" {
    if (!(($2, $3) in id)) { if (!($2 in type)) type[$2] = ++types; id[$2, $3] = sprintf("0x7f%02x%04x", type[$2], ++count[$2]) }
    line = "public static int " $3 " = " id[$2, $3] ";"
  }
  !seen[pkg, $2, line]++ { body[pkg, $2] = body[pkg, $2] "\n    " line }
  END {
    for (p in pkgs) {
      f = "aar/" p "/R.java"
      print "package " p ";\npublic final class R {" > f
      for (k in body) { split(k, s, SUBSEP); if (s[1] == p) print "  public static final class " s[2] " {" body[k] "\n  }" > f }
      print "}" > f; close(f)
    }
  }'
javac -nowarn -d classes aar/*/R.java
aapt package -f -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -F vidplaypro.apk
