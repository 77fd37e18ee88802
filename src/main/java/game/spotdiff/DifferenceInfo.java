/*
 * Holds one difference spot as a center point and a radius, with an isDraw flag and a square hit
 * test.
 */
package game.spotdiff;

// 不同之处的信息
public class DifferenceInfo {
    public boolean isDraw = false;
    // 不同之处的坐标和半径
    public int x,y,radius;
    public boolean containsPoint(int x, int y) {
        // The hit area is a square with open bounds, not a circle. For x=100 and radius=20, any x
        // from 81 to 119 hits, but 80 and 120 miss.
        return x < this.x + radius && x > this.x -  radius && y < this.y + radius && y > this.y - radius;
    }

    public DifferenceInfo(){

    }
    public DifferenceInfo(int x, int y, int radius){
        this.x = x;
        this.y = y;
        this.radius = radius;
    }
    @Override
    public String toString() {
        return "DifferenceInfo={"
                + "x:" + x
                + ", y:" + y
                + ", radius:" + radius
                + ", isDraw:" + isDraw
                + "}";
    }

}
