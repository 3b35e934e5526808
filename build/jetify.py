#!/usr/bin/env python3
"""Points the support-library names in the given class files at their AndroidX classes (the AARs of
SmartRefreshLayout 2.0.x on Maven Central are not jetified). Rewrites the class files' UTF-8 constants."""
import struct, sys

NAMES = [(b"android/support/annotation/", b"androidx/annotation/"),
         (b"android/support/design/widget/AppBarLayout", b"com/google/android/material/appbar/AppBarLayout"),
         (b"android/support/design/widget/CoordinatorLayout", b"androidx/coordinatorlayout/widget/CoordinatorLayout"),
         (b"android/support/v4/app/Fragment", b"androidx/fragment/app/Fragment"),
         (b"android/support/v4/content/", b"androidx/core/content/"),
         (b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
         (b"android/support/v4/view/", b"androidx/core/view/"),
         (b"android/support/v4/widget/", b"androidx/core/widget/"),
         (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView")]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

for path in sys.argv[1:]:
    data = open(path, "rb").read()
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in NAMES:
                text = text.replace(old, new)
            out.append(b"\x01" + struct.pack(">H", len(text)) + text)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    open(path, "wb").write(b"".join(out))
