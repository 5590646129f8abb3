/*
 * Finds QR finder-pattern candidates in a binary image and collects them in possibleCenters.
 * handlePossibleCenter takes one row scan's five run lengths (dark, light, dark, light, dark) and
 * the column where they end. It then scans vertically, horizontally and diagonally through the
 * estimated center. A candidate that passes all three is merged into a nearby stored center or
 * added as a new one. haveMultiplyConfirmedCenters then reports whether at least three centers
 * were seen more than once with similar module sizes. Every check clears and reuses the shared
 * stateCount buffer, so calls must not overlap.
 */
package qr.detector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import qr.ResultPointCallback;
import qr.common.BitMatrix;

public final class FinderPatternFinder {
    /**
     * Candidates found so far, each a FinderPattern whose count records how many scans agreed on
     * it. Merged entries are replaced in place, so indices stay stable.
     */
    public final ArrayList possibleCenters;
    /**
     * Five-slot run-length buffer reused by every cross-check; its contents are valid only within
     * one check.
     */
    public final int[] stateCount;
    public final BitMatrix image;
    /**
     * Orders centers by ascending estimated module size.
     */
    public static final ModuleSizeComparator COMPARATOR = new ModuleSizeComparator();
    public boolean hasSkippedCenters;

    /**
     * Only the image is kept; possibleCenters starts empty and the buffer starts zeroed.
     */
    public FinderPatternFinder(BitMatrix image, ResultPointCallback resultPointCallback) {
        this.image = image;
        this.possibleCenters = new ArrayList();
        this.stateCount = new int[5];
    }

    /**
     * Returns true when the candidate passes all three cross-checks and is stored or merged, and
     * false otherwise. originalStateCount must hold five run lengths that end at column end on the
     * given row.
     */
    public final boolean handlePossibleCenter(int row, int end, int[] originalStateCount) {
        // Width of the whole row pattern, which the vertical and horizontal totals must roughly
        // match; runs 2,2,6,2,2 give 14.
        int stateCountTotal = originalStateCount[0] + originalStateCount[1] + originalStateCount[2] + originalStateCount[3] + originalStateCount[4];
        // Center column of the row pattern, truncated to a pixel.
        int centerX = (int) centerFromEnd(originalStateCount, end);
        // The row's center-run length caps every outer run below, so scans through noise stop
        // early.
        int maxCount = originalStateCount[2];
        BitMatrix image = this.image;
        int height = image.height;
        int[] stateCount = this.stateCount;
        Arrays.fill(stateCount, 0);
        // Cross-check vertically through the candidate column
        float verticalCenter = Float.NaN;
        int centerI;
        // Walk up from the scan row through the dark center run, counting it into stateCount[2].
        for (centerI = row; centerI >= 0 && image.get(centerX, centerI); centerI--) {
            stateCount[2]++;
        }
        // If the walk ran off the top edge inside the center run, verticalCenter stays NaN and the
        // method returns false.
        if (centerI >= 0) {
            for (; centerI >= 0 && !image.get(centerX, centerI); centerI--) {
                // The light run above the center may reach maxCount; one more pixel stops the walk
                // and fails the check.
                if (stateCount[1] > maxCount) {
                    break;
                }
                stateCount[1]++;
            }
            if (centerI >= 0 && stateCount[1] <= maxCount) {
                // The outer dark run above has the same cap as the light run.
                for (; centerI >= 0 && image.get(centerX, centerI); centerI--) {
                    if (stateCount[0] > maxCount) {
                        break;
                    }
                    stateCount[0]++;
                }
                if (stateCount[0] <= maxCount) {
                    int centerI2;
                    // Continue downward from the row below the scan row, adding to the same center
                    // count.
                    for (centerI2 = row + 1; centerI2 < height && image.get(centerX, centerI2); centerI2++) {
                        stateCount[2]++;
                    }
                    // Running off the bottom edge inside the center run fails the check.
                    if (centerI2 != height) {
                        for (; centerI2 < height && !image.get(centerX, centerI2); centerI2++) {
                            // Below the center the loops stop at maxCount and the tests that
                            // follow need less than maxCount, so lower runs must be strictly
                            // shorter than maxCount while upper runs may equal it.
                            if (stateCount[3] >= maxCount) {
                                break;
                            }
                            stateCount[3]++;
                        }
                        if (centerI2 != height && stateCount[3] < maxCount) {
                            for (; centerI2 < height && image.get(centerX, centerI2); centerI2++) {
                                if (stateCount[4] >= maxCount) {
                                    break;
                                }
                                stateCount[4]++;
                            }
                            int stateCountTotal2 = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
                            // Accept only if the vertical total is within 40% of the row total and
                            // the runs have finder proportions. For a row total of 14, |diff|*5 <
                            // 28 allows diff up to 5, so totals 9 to 19 pass.
                            if (stateCount[4] < maxCount
                                    && Math.abs(stateCountTotal2 - stateCountTotal) * 5 < stateCountTotal * 2
                                    && isFinderPattern(stateCount)) {
                                // centerI2 is the first row past the bottom dark run, so the
                                // center is measured back from there.
                                verticalCenter = centerFromEnd(stateCount, centerI2);
                            }
                        }
                    }
                }
            }
        }
        if (!Float.isNaN(verticalCenter)) {
            // The vertical center is truncated to a pixel row for the horizontal scan.
            int centerY = (int) verticalCenter;
            // The caps again come from the row's center run, not from the vertical scan.
            int maxCount2 = originalStateCount[2];
            int width = image.width;
            Arrays.fill(stateCount, 0);
            // Cross-check horizontally through the vertical center
            float horizontalCenter = Float.NaN;
            int centerJ;
            // The horizontal scan starts from the original column centerX, not a new estimate.
            for (centerJ = centerX; centerJ >= 0 && image.get(centerJ, centerY); centerJ--) {
                stateCount[2]++;
            }
            if (centerJ >= 0) {
                for (; centerJ >= 0 && !image.get(centerJ, centerY); centerJ--) {
                    if (stateCount[1] > maxCount2) {
                        break;
                    }
                    stateCount[1]++;
                }
                if (centerJ >= 0 && stateCount[1] <= maxCount2) {
                    for (; centerJ >= 0 && image.get(centerJ, centerY); centerJ--) {
                        if (stateCount[0] > maxCount2) {
                            break;
                        }
                        stateCount[0]++;
                    }
                    if (stateCount[0] <= maxCount2) {
                        int centerJ2;
                        for (centerJ2 = centerX + 1; centerJ2 < width && image.get(centerJ2, centerY); centerJ2++) {
                            stateCount[2]++;
                        }
                        if (centerJ2 != width) {
                            for (; centerJ2 < width && !image.get(centerJ2, centerY); centerJ2++) {
                                if (stateCount[3] >= maxCount2) {
                                    break;
                                }
                                stateCount[3]++;
                            }
                            if (centerJ2 != width && stateCount[3] < maxCount2) {
                                for (; centerJ2 < width && image.get(centerJ2, centerY); centerJ2++) {
                                    if (stateCount[4] >= maxCount2) {
                                        break;
                                    }
                                    stateCount[4]++;
                                }
                                int stateCountTotal3 = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
                                // The horizontal test is stricter, allowing 20% of the row total.
                                // For a total of 14, |diff|*5 < 14 allows diff up to 2, so totals
                                // 12 to 16 pass.
                                if (stateCount[4] < maxCount2
                                        && Math.abs(stateCountTotal3 - stateCountTotal) * 5 < stateCountTotal
                                        && isFinderPattern(stateCount)) {
                                    horizontalCenter = centerFromEnd(stateCount, centerJ2);
                                }
                            }
                        }
                    }
                }
            }
            if (!Float.isNaN(horizontalCenter)) {
                // The diagonal passes through the horizontal and vertical centers, both truncated
                // to pixels.
                int diagonalX = (int) horizontalCenter;
                Arrays.fill(stateCount, 0);
                // Cross-check along the diagonal, first towards the top left
                int i;
                // i counts steps up and to the left; centerY >= i and diagonalX >= i keep both
                // coordinates at zero or above. The diagonal runs have no length caps and only the
                // final ratio test bounds them.
                for (i = 0; centerY >= i && diagonalX >= i && image.get(diagonalX - i, centerY - i); i++) {
                    stateCount[2]++;
                }
                // Any empty diagonal run rejects the candidate at once.
                if (stateCount[2] == 0) {
                    return false;
                }
                for (; centerY >= i && diagonalX >= i && !image.get(diagonalX - i, centerY - i); i++) {
                    stateCount[1]++;
                }
                if (stateCount[1] == 0) {
                    return false;
                }
                for (; centerY >= i && diagonalX >= i && image.get(diagonalX - i, centerY - i); i++) {
                    stateCount[0]++;
                }
                if (stateCount[0] == 0) {
                    return false;
                }
                // Then towards the bottom right
                int offset = 1;
                // offset starts at 1 so the center pixel, already counted on the way up-left, is
                // not counted twice.
                while (centerY + offset < height && diagonalX + offset < width && image.get(diagonalX + offset, centerY + offset)) {
                    stateCount[2]++;
                    offset++;
                }
                while (centerY + offset < height && diagonalX + offset < width && !image.get(diagonalX + offset, centerY + offset)) {
                    stateCount[3]++;
                    offset++;
                }
                if (stateCount[3] == 0) {
                    return false;
                }
                while (centerY + offset < height && diagonalX + offset < width && image.get(diagonalX + offset, centerY + offset)) {
                    stateCount[4]++;
                    offset++;
                }
                if (stateCount[4] == 0) {
                    return false;
                }
                int totalModuleSize = 0;
                // Checks again that no run is empty and sums the runs.
                for (int j = 0; j < 5; j++) {
                    int count = stateCount[j];
                    if (count == 0) {
                        return false;
                    }
                    totalModuleSize += count;
                }
                // Fewer than seven pixels cannot span the seven modules of a finder pattern.
                if (totalModuleSize < 7) {
                    return false;
                }
                float moduleSize = totalModuleSize / 7.0f;
                // The diagonal tolerance is about 0.75 of a module, looser than the half module
                // used by isFinderPattern. A total of 14 gives module 2, allowing under 1.5 per
                // outer run and under 4.5 for the center run.
                float maxVariance = moduleSize / 1.333f;
                if (Math.abs(moduleSize - stateCount[0]) < maxVariance && Math.abs(moduleSize - stateCount[1]) < maxVariance && Math.abs(3.0f * moduleSize - stateCount[2]) < 3.0f * maxVariance && Math.abs(moduleSize - stateCount[3]) < maxVariance && Math.abs(moduleSize - stateCount[4]) < maxVariance) {
                    // The stored module size comes from the original row total, so 14 gives 2.
                    float estimatedModuleSize = stateCountTotal / 7.0f;
                    for (int i4 = 0; i4 < this.possibleCenters.size(); i4++) {
                        FinderPattern center = (FinderPattern) this.possibleCenters.get(i4);
                        // A stored center matches when both coordinates lie within one estimated
                        // module of the new ones.
                        if (Math.abs(verticalCenter - center.y) <= estimatedModuleSize && Math.abs(horizontalCenter - center.x) <= estimatedModuleSize) {
                            float moduleSizeDiff = Math.abs(estimatedModuleSize - center.estimatedModuleSize);
                            // Sizes must differ by at most one pixel, or by no more than the
                            // stored size.
                            if (moduleSizeDiff <= 1.0f || moduleSizeDiff <= center.estimatedModuleSize) {
                                int newCount = center.count + 1;
                                float oldCount = center.count;
                                // Count-weighted average: a stored y of 10 seen twice plus a new
                                // 13 gives (10*2+13)/3 = 11. The x and the module size are
                                // averaged the same way.
                                float combinedY = (center.y * oldCount + verticalCenter) / newCount;
                                this.possibleCenters.set(i4, new FinderPattern((center.x * oldCount + horizontalCenter) / newCount, combinedY, (oldCount * center.estimatedModuleSize + estimatedModuleSize) / newCount, newCount));
                                // Stops at the first match, so a candidate merges into at most one
                                // center.
                                return true;
                            }
                        }
                    }
                    // With no match, the candidate becomes a new center confirmed once.
                    this.possibleCenters.add(new FinderPattern(horizontalCenter, verticalCenter, estimatedModuleSize, 1));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when at least three centers have count 2 or more and their module sizes spread little.
     */
    public final boolean haveMultiplyConfirmedCenters() {
        int startSize = this.possibleCenters.size();
        int count = 0;
        float totalModuleSize = 0.0f;
        for (FinderPattern center : (ArrayList<FinderPattern>) this.possibleCenters) {
            if (center.count >= 2) {
                count++;
                totalModuleSize += center.estimatedModuleSize;
            }
        }
        if (count < 3) {
            return false;
        }
        // The sum covers only confirmed centers but is divided by the size of the whole list.
        // Three confirmed centers of size 2 among four centers give 6/4 = 1.5.
        float average = totalModuleSize / startSize;
        float totalDeviation = 0.0f;
        for (FinderPattern center2 : (ArrayList<FinderPattern>) this.possibleCenters) {
            // Deviation is summed over every center in the list, including those seen only once.
            totalDeviation += Math.abs(center2.estimatedModuleSize - average);
        }
        // Passes when the summed deviation is at most 5% of the confirmed sizes' total.
        return totalDeviation <= 0.05f * totalModuleSize;
    }

    /**
     * Steps back from the scan end over the last two runs and half the center run. End 20 with
     * runs ending 6,2,2 gives 20-2-2-3 = 13.0.
     */
    public static float centerFromEnd(int[] stateCount, int end) {
        return end - stateCount[4] - stateCount[3] - stateCount[2] / 2.0f;
    }

    /**
     * Checks 1:1:3:1:1 proportions. Every run must be non-empty and the total at least seven
     * pixels. Each outer run must be within half a module of one module, and the center within 1.5
     * modules of three. Runs 2,2,6,2,2 give module 2 and pass. Runs 2,2,2,2,2 fail because the
     * center is 4 away from 6, not under 3.
     */
    public static boolean isFinderPattern(int[] stateCount) {
        int totalModuleSize = 0;
        for (int i = 0; i < 5; i++) {
            int i2 = stateCount[i];
            if (i2 == 0) {
                return false;
            }
            totalModuleSize += i2;
        }
        if (totalModuleSize < 7) {
            return false;
        }
        float moduleSize = totalModuleSize / 7.0f;
        float maxVariance = moduleSize / 2.0f;
        return Math.abs(moduleSize - stateCount[0]) < maxVariance && Math.abs(moduleSize - stateCount[1]) < maxVariance && Math.abs(3.0f * moduleSize - stateCount[2]) < 3.0f * maxVariance && Math.abs(moduleSize - stateCount[3]) < maxVariance && Math.abs(moduleSize - stateCount[4]) < maxVariance;
    }

    /**
     * Squared Euclidean distance in double, with no square root; it gives the same ordering as
     * true distance.
     */
    public static double squaredDistance(FinderPattern a, FinderPattern b) {
        double x = a.x - b.x;
        double y = a.y - b.y;
        return (x * x) + (y * y);
    }

    public static final class ModuleSizeComparator implements Comparator, Serializable {

        @Override
        public final int compare(Object obj, Object obj2) {
            FinderPattern center1 = (FinderPattern) obj;
            // Float.compare sorts NaN after every number and -0.0 before 0.0.
            return Float.compare(center1.estimatedModuleSize, ((FinderPattern) obj2).estimatedModuleSize);
        }
    }
}
