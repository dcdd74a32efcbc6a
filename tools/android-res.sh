#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (needs: unzip, perl, and Debian aapt or an aapt2 binary).
#   1. unzips the AARs that maven-dependency-plugin copied to target/aar-files and target/aar-test-files;
#   2. puts their classes.jar (+ libs/*.jar) on the class path by extracting them into target/classes
#      (test-only AARs such as androidx.test:monitor into target/test-classes);
#   3. compiles src/main/res + every AAR res/ with aapt into target/resources.ap_;
#   4. puts aapt's R.java for each package into target/generated-sources/r, except for packages that
#      already have a hand-written R.java (or R.kt) in src/main/java; checks every hand-written R against
#      the resource table (build fails if a hand-written id differs from aapt's);
#   5. writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
# usage: android-res.sh BASEDIR BUILD_DIR APP_PACKAGE FRAMEWORK_DIR AAPT2 [MIN_SDK TARGET_SDK]
#   FRAMEWORK_DIR holds android-all 14's resources.arsc and AndroidManifest.xml; AAPT2 is Debian's aapt2
#   (AGP-written AAR XML is first rewritten by aapt-compat.pl into what it accepts)
set -euo pipefail
base=$1 out=$2 pkg=$3 framework_dir=$4 aapt=$5 min_sdk=${6:-21} target_sdk=${7:-35}
framework=$out/android-framework.apk framework_api=34
(cd "$framework_dir" && rm -f "$framework" && zip -q -0 "$framework" resources.arsc AndroidManifest.xml)
main=$base/src/main src=$out/staged-src   # the staged copy of src/main/java (tools/stage-sources.sh)
tools=$(cd "$(dirname "$0")" && pwd)

# 1 + 2: AARs
rm -rf "$out/aar"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes"
for f in "$out"/aar-files/*.aar "$out"/aar-test-files/*.aar; do
  [ -e "$f" ] || continue
  d=$out/aar/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  case $f in */aar-test-files/*) dest=$out/test-classes ;; *) dest=$out/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -e "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
done
done
rm -rf "$out/classes/META-INF/MANIFEST.MF" "$out/test-classes/META-INF/MANIFEST.MF"

# 3: resources (Debian's aapt2 needs the AAR XML rewritten a little, see aapt-compat.pl)
res_dirs=(); packages=()
for d in "$out"/aar/*/; do
  case $d in */aar/androidx.test.*) continue ;; esac           # test-only AARs: classes only
  [ -d "$d/res" ] && res_dirs+=("$d/res")
  [ -s "$d/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf "$out/r-all"; mkdir -p "$out/r-all"
r_pattern='static final class (attr|id|layout|string|style|styleable|drawable|color) '   # a resource R class
extra=(); [ ${#packages[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
perl "$tools/aapt-compat.pl" "$framework_api" "$framework" "${res_dirs[@]}"
rm -rf "$out/flat"; mkdir -p "$out/flat"; r_args=()
for r in "${res_dirs[@]}"; do
  n=$(basename "$(dirname "$r")"); "$aapt" compile --dir "$r" -o "$out/flat/$n.zip"; r_args+=(-R "$out/flat/$n.zip")
done
if [ -d "$main/res" ]; then "$aapt" compile --dir "$main/res" -o "$out/flat/app.zip"; r_args+=(-R "$out/flat/app.zip"); fi  # last -R wins
# the ids of the hand-written R classes become aapt2 --stable-ids (lines for resources that do not exist are
# ignored; R field Foo_Bar of type style is taken as style Foo.Bar). res/values/public.xml works as well.
{ grep -rlE --include=R.java "$r_pattern" "$src" || true; } | xargs -r perl -e '
    my ($pkg, %seen) = shift; for my $f (@ARGV) { open my $fh, "<", $f or die; my $t;
      while (<$fh>) { $t = $1 if /class\s+(\w+)\s*\{/;
        next if $t eq "styleable" || !/static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/;
        my ($n, $v) = ($1, $2); $v = hex $v if $v =~ /^0x/i; $n =~ tr/_/./ if $t eq "style";
        printf "%s:%s/%s = 0x%08x\n", $pkg, $t, $n, $v unless $seen{"$t/$n"}++ } }' "$pkg" > "$out/stable-ids.txt"
[ -d "$main/assets" ] && extra+=(-A "$main/assets")   # assets the code opens (fonts/...)
"$aapt" link -I "$framework" --manifest "$main/AndroidManifest.xml" --auto-add-overlay "${r_args[@]}" "${extra[@]}" \
    --stable-ids "$out/stable-ids.txt" \
    --min-sdk-version "$min_sdk" --target-sdk-version "$target_sdk" --java "$out/r-all" -o "$out/resources.ap_"

# 4: R classes. aapt's R for every package goes to target/generated-sources/r, unless src/main/java already
#    has an R.java/R.kt for that package. All R classes of an app share one resource table, so every
#    hand-written resource R is checked against it: each id must be equal (pin them in res/values/public.xml);
#    for an AAR's package it must also hold every name of the AAR's R.txt (its code reads them).
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
(cd "$out/r-all" && find . -name R.java) | while read -r rel; do
  rel=${rel#./}
  [ -e "$src/$rel" ] || [ -e "$src/${rel%.java}.kt" ] && continue
  mkdir -p "$out/generated-sources/r/$(dirname "$rel")"         # (javadoc stripped: 2 MB -> 0.3 MB each)
  perl -0pe 's{/\*\*.*?\*/\s*}{}gs' "$out/r-all/$rel" > "$out/generated-sources/r/$rel"
done
table=$out/r-all/$(echo "$pkg" | tr . /)/R.java
{ grep -rlE --include=R.java "$r_pattern" "$src" || true; } | while read -r f; do
  p=$(dirname "${f#"$src/"}" | tr / .)
  rtxt=$(grep -l "package=\"$p\"" "$out"/aar/*/AndroidManifest.xml | head -1 || true)
  perl -e '
    sub fields { my ($f) = @_; my (%v, %n, $t); open my $fh, "<", $f or die "$f: $!";
      while (<$fh>) { $t = $1 if /class\s+(\w+)\s*\{/;
        $n{"$t.$1"} = 1 if /static\s+(?:final\s+)?int(?:\[\])?\s+(\w+)\s*=/;
        if ($t ne "styleable" && /static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/) {
          my ($k, $x) = ($1, $2); $v{"$t.$k"} = $x =~ /^0x/i ? hex $x : $x } }
      return (\%v, \%n) }
    my ($mine, $names) = fields($ARGV[0]); my ($table) = fields($ARGV[1]); my $bad = 0;
    for (sort keys %$mine) {
      if (!exists $table->{$_}) { print STDERR "R check: $ARGV[0]: $_ is not in the resource table\n"; $bad++ }
      elsif ($table->{$_} != $mine->{$_}) { printf STDERR "R check: %s: %s is 0x%08x in source but 0x%08x in the table\n", $ARGV[0], $_, $mine->{$_}, $table->{$_}; $bad++ } }
    if ($ARGV[2]) { open my $fh, "<", $ARGV[2] or die; my $miss = 0;
      while (<$fh>) { next unless /^int(?:\[\])?\s+(\w+)\s+(\w+)/; $miss++, $bad++ unless $names->{"$1.$2"} }
      print STDERR "R check: $ARGV[0] lacks $miss names that the AAR code uses ($ARGV[2])\n" if $miss }
    exit($bad ? 1 : 0)' "$f" "$table" "${rtxt:+$(dirname "$rtxt")/R.txt}" \
    || { echo "hand-written $f does not match res/ (pin ids in res/values/public.xml, or drop it)" >&2; exit 1; }
done

# 5: Robolectric's build-system properties (keys read by org.robolectric.internal.DefaultManifestFactory)
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
EOF
