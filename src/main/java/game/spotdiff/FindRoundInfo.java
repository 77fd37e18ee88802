/*
 * Plain data holder for one level of the coordinate game: a name, an image path, the difference
 * spots and a two-dimensional int array findSrc, all public and filled by the constructor.
 */
package game.spotdiff;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 找坐标类的游戏对应的一关的数据
 */

public class FindRoundInfo {
    // 关卡名
    public String name;
    // 图片地址
    public String imgPath;
    // 不同点信息
    public ArrayList<DifferenceInfo> differenceInfos;
    // 找不一样的两张图
    public int[][] findSrc;

    public FindRoundInfo(String name, String imgPath, int[][] findSrc,ArrayList<DifferenceInfo> differenceInfos){
        this.name = name;
        this.imgPath = imgPath;
        this.findSrc = findSrc;
        this.differenceInfos = differenceInfos;
    }

    @Override
    public String toString() {
        // Arrays.toString on an int[][] prints each inner array's identity string, not its
        // numbers.
        return "FindRoundInfo{"
                + "name='" + name + '\''
                + ", imgPath='" + imgPath + '\''
                + ", differenceInfos=" + differenceInfos
                + ", findSrc=" + Arrays.toString(findSrc)
                + '}';
    }

}
