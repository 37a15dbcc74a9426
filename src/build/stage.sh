#!/usr/bin/env bash
# Copy src/main/java, stubs/java and stubs/server into one tree, BUILDDIR/staged-java, less the files
# named in src/build/excluded-sources.txt (one path a line, relative to the project root; text after
# '#' is the reason).
set -euo pipefail
BASE=$1; OUT=$2; DEST=$OUT/staged-java
rm -rf "$DEST"; mkdir -p "$DEST"
for root in src/main/java stubs/java stubs/server; do
  if [ -d "$BASE/$root" ]; then cp -r "$BASE/$root/." "$DEST/"; fi
done
n=0
while IFS= read -r line || [ -n "$line" ]; do
  f=${line%%#*}; f=$(echo "$f" | xargs)
  if [ -n "$f" ]; then
    f=${f#src/main/java/}; f=${f#stubs/java/}; f=${f#stubs/server/}
    rm -f "$DEST/$f"; n=$((n+1))
  fi
done < "$BASE/src/build/excluded-sources.txt"
echo "stage: $(find "$DEST" -name '*.kt' -o -name '*.java' | wc -l) source files staged, $n left out"
