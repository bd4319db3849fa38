package com.zentevel.tele.util;

public class RoadShapeSwitchUtil
{

    private RoadShapeSwitchUtil()
    {

    }

    /**
     * switch road code to tele NRC code
     * 
     * @param roadCode
     *            road code
     * @return tele NRC code, -1 if the road code is unknown
     */
    public static int switchRoadCode(byte roadCode)
    {
        // Codes 1 to 8 map to code minus one; 9 and 10 map to the same values as 7 and 8. Anything
        // else gives -1.
        int teleNRC = 0;
        switch (roadCode)
        {
            case 1:
                teleNRC = 0;
                break;
            case 2:
                teleNRC = 1;
                break;
            case 3:
                teleNRC = 2;
                break;
            case 4:
                teleNRC = 3;
                break;
            case 5:
                teleNRC = 4;
                break;
            case 6:
                teleNRC = 5;
                break;
            case 7:
                teleNRC = 6;
                break;
            case 8:
                teleNRC = 7;
                break;
            case 9:
                teleNRC = 6;
                break;
            case 10:
                teleNRC = 7;
                break;
            default:
                teleNRC = -1;
                break;
        }

        return teleNRC;
    }

    /**
     * switch link direction to tele direction code
     * 
     * @param linkRuleDir
     *            link direction
     * @return tele direction code, -1 if the direction is unknown
     */
    public static int switchLinkDirect(int linkRuleDir)
    {
        // 2 and 3 swap places in the output; 1 and 4 map to 0 and 3.
        int teleDTF = 0;
        switch (linkRuleDir)
        {
            case 1:
                teleDTF = 0;
                break;
            case 2:
                teleDTF = 2;
                break;
            case 3:
                teleDTF = 1;
                break;
            case 4:
                teleDTF = 3;
                break;
            default:
                return -1;
        }
        return teleDTF;
    }

}
