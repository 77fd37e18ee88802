/*
 * Data holder for one level with two image paths, a name and the list of difference spots, all
 * public and filled by the constructor.
 */
package game.spotdiff;

import java.util.ArrayList;

/**
 * 每一关的数据
 */

public class RoundInfo {
    // 关卡名
    public String name;
    // 两张图片的地址
    public String path1,path2;

    // 不同点信息
    public ArrayList<DifferenceInfo> differenceInfos;

    public RoundInfo(String name,String path1,String path2,ArrayList<DifferenceInfo> differenceInfos){
        this.name = name;
        this.path1 = path1;
        this.path2 = path2;
        this.differenceInfos = differenceInfos;
    }

    @Override
    public String toString() {
        return "RoundInfo{"
                + "name:" + name
                + ", path1:" + path1
                + ", path2:" + path2
                + ", differenceInfos:" +  differenceInfos.toString()
                + "}";
    }



}
