/*
 * Stage-select layer that lays out numbered stage buttons in pages of 24. Each page sits one
 * screen width to the right of the previous one on a shared child layer. Only stages up to the
 * stored clear count plus one are enabled. The arrow buttons or a drag change the page, and
 * setPage snaps the layer's x to a page boundary and animates it there. Tapping a button pushes
 * the play scene for that stage's zero-based index.
 */
package com.seltavik.boxmove.game;

import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.transitions.CCShrinkGrowTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class SceneLoad extends CCLayer {

    public static final String TAG_STAGE = "TAG_";
    /**
     * Static so that the static clearButton can reach the buttons. It is cleared in each
     * constructor, so it holds only the newest instance's pages.
     */
    private static ArrayList<CCMenuItem[]> menuItemList = new ArrayList<CCMenuItem[]>();
    /**
     * Buttons per page; TOTAL_PAGE is fixed once in the constructor.
     */
    private final int record = 24, TOTAL_PAGE;
    /**
     * Mode of the most recently built instance; clearButton reads it to choose the preference key.
     */
    public static String selectMode;
    private CCLayer layer;
    /**
     * x is the layer's target offset, which rests at 0 or a negative multiple of the screen width.
     * txTemp is the offset between the touch x and the layer x during a drag.
     */
    private float x, txTemp;
    private CGSize winSize;
    
    public SceneLoad(String mode) {
        super();
        super.setIsKeyEnabled(true);
        super.setIsTouchEnabled(true);
        layer = CCLayer.node();
        selectMode = mode;
        menuItemList.clear();
        super.addChild(new BGLayer());
        int stageCount = 0;
        // Modes "0" and "1" count the built-in stage arrays; any other mode is a group name whose
        // count comes from LevelParser.
        if (mode.equals("0")) {
            stageCount = GameObjects.STAGE_DATA.length;
        } else if (mode.equals("1")) {
            stageCount = GameObjects.STAGE_DATA2.length;
        } else {
            LevelParser levelParser = new LevelParser();
            stageCount = levelParser.getStageCount(mode);
        }
        Log.i("DEBUG",stageCount+" "+selectMode);
        // Same rounding as Paging.getTotalPage: 50 stages give 3 pages, 48 give 2, and 0 gives 1
        // empty page.
        TOTAL_PAGE = (stageCount > 0 && stageCount % record == 0) ? stageCount / record : (stageCount
                / record + 1);

        winSize = CCDirector.sharedDirector().winSize();

        for (int pg = 0; pg < TOTAL_PAGE; pg++) {
            Paging paging = new Paging(pg, record, stageCount);
            int start = paging.getStartRecord();

            int size = paging.getRecordCount();

            String[] items = new String[size];
            for (int i = 0; i < items.length; i++) {
                // Labels are 1-based while tags are 0-based, so the first button on page 1 reads
                // 25 and has tag 24.
                items[i] = (start + i + 1) + "";
            }
            CCMenuItem[] menuItems = GameObjects.getMenuItem(items,
                    "onClickPlay", this);
            menuItemList.add(menuItems);
            for (int i = 0; i < menuItems.length; i++) {
                menuItems[i].setTag((pg * record) + i);
                menuItems[i].setIsEnabled(false);
            }
            CCMenu menu = CCMenu.menu(menuItems);
            // A full page is 6 rows of 4. A partial page uses size/4+1 rows with size%4 items in
            // the last row: 10 items give rows of 4, 4 and 2.
            int row = 4, s = 6;
            if (record > size) {
                s = size / 4 + 1;
                row = size % 4;
            }
            int[] column = new int[s];
            for (int i = 0; i < column.length; i++) {
                column[i] = (i == column.length - 1) ? row : 4;
            }
            menu.alignItemsInColumns(column);
            // Later pages shift right by whole screen widths, so moving the layer to -width*pg
            // shows page pg.
            if (pg > 0) {
                CGPoint cgpoint = menu.getPosition();
                menu.setPosition(cgpoint.x + (winSize.width * pg), cgpoint.y);
            }
            layer.addChild(menu);

        }
        // Enables the buttons and jumps to the page that holds the next stage to play.
        showNextStagePage();
        super.addChild(layer);

        CCSprite arrowLeftOff = CCSprite.sprite(CCSpriteFrameCache
                .spriteFrameByName("arrow_left_off.png"));
        CCSprite arrowLeftOn = CCSprite.sprite(CCSpriteFrameCache
                .spriteFrameByName("arrow_left_off.png"));
        arrowLeftOn.setColor(ccColor3B.ccORANGE);
        CCSprite arrowRightOff = CCSprite.sprite(CCSpriteFrameCache
                .spriteFrameByName("arrow_right_off.png"));
        CCSprite arrowRightOn = CCSprite.sprite(CCSpriteFrameCache
                .spriteFrameByName("arrow_right_off.png"));
        arrowRightOn.setColor(ccColor3B.ccORANGE);

        CCMenuItemSprite left = CCMenuItemImage.item(arrowLeftOff, arrowLeftOn, this, "left");
        CCMenuItemSprite right = CCMenuItemImage.item(arrowRightOff, arrowRightOn, this, "right");
        CCMenu menuArrow = CCMenu.menu(left, right);
        menuArrow.alignItemsHorizontally();
        menuArrow.setPosition(menuArrow.getPosition().x, CCDirector.sharedDirector()
                .winSize().height
                - 42f);
        super.addChild(menuArrow);

    }

    public static int clearButton() {
        int clearedCount = 0;
        if (selectMode.equals("0")) {
            clearedCount = GameObjects.preferences.getInt(GameObjects.CLEAR_STAGE, 0);
        } else if (selectMode.equals("1")) {
            clearedCount = GameObjects.preferences.getInt(GameObjects.CLEAR_STAGE2, 0);
        } else {
            clearedCount = GameObjects.preferences.getInt(TAG_STAGE + selectMode, 0);
        }
        // isEnabled
        int count = 0;
        for (CCMenuItem[] menuItems : menuItemList) {
            for (int i = 0; i < menuItems.length; i++) {
                // Count runs across all pages, so buttons 0 to clearedCount are enabled, including
                // the next stage.
                if (count <= clearedCount)
                    menuItems[i].setIsEnabled(true);
                count++;
            }
        }
        return clearedCount;
    }

    private void showNextStagePage() {
        // With 30 stages cleared the page is 30/24 = 1, so x becomes -width. Page 0 needs no move
        // because x starts at 0.
        int page = clearButton() / record;
        if (page > 0) {
            x = -(winSize.width * page);
            setPage();
        }

    }

    public void left(Object obj) {
        // The arrows only nudge x by one screen; setPage clamps and snaps it.
        x += winSize.width;
        setPage();
    }

    public void right(Object obj) {
        x -= winSize.width;
        setPage();
    }

    private void setPage() {
        // page is the leftmost allowed offset, the position of the last page. The loop walks the
        // boundaries 0, -w, -2w and takes the first one whose half-screen margin reaches x, and an
        // x past the last page clamps there. With w 480 and x -250: i 0 tests -240, which is above
        // x, so it moves on; i 1 tests -720 <= -250, so x snaps to -480.
        float page = -((TOTAL_PAGE - 1) * winSize.width);
        for (int i = 0; i <= TOTAL_PAGE + 1; i++) {
            float c = -(i * winSize.width);
            if (x < page) {
                x = page;
                break;
            }
            if (c - (winSize.width / 2f) <= x) {
                x = c;
                break;
            }
        }
        layer.runAction(CCMoveTo.action(0.2f, CGPoint.ccp(x, 0)));
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        // Stores the offset so the layer follows the finger without jumping under it.
        txTemp = -event.getX() + x;
        return super.ccTouchesBegan(event);
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event) {
        float f = event.getX();
        // The position from the previous move event is applied before x is recomputed, so the
        // layer trails the touch by one event.
        layer.setPosition(x, 0);
        x = f + txTemp;

        return super.ccTouchesMoved(event);
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        // On release the drag position snaps to a page boundary.
        setPage();
        return super.ccTouchesEnded(event);
    }

    public static CCScene scene(String name) {
        CCScene scene = CCScene.node();
        CCLayer layer = new SceneLoad(name);
        scene.addChild(layer);
        return scene;
    }


    public void onClickPlay(Object sender) {
        // The tag is the zero-based stage index counted across all pages.
        int id = ((CCMenuItem) sender).getTag();
        CCDirector.sharedDirector().pushScene(
                CCShrinkGrowTransition.transition(1f, ScenePlay.scene(id)));

    }

    @Override
    public boolean ccKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back pops to the home menu that pushed this scene.
                CCDirector.sharedDirector().popScene();
                break;
        }
        return super.ccKeyDown(keyCode, event);
    }
}
