/*
 * Home menu layer. Two fixed buttons push the stage list for modes "0" and "1", and arrow buttons
 * cycle through the level group names from LevelParser. Each group's unlocked state is a
 * preference flag keyed by OPEN_GROUP plus the name, and setIsOpen shows it through the lock icon
 * and the select-button label. resultReward writes that flag. The select button either shows the
 * reward prompt, or saves the index and pushes the stage list for that group.
 */
package com.seltavik.boxmove.game;

import android.view.KeyEvent;

import com.seltavik.boxmove.MainActivity;
import com.seltavik.boxmove.R;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class SceneHome extends CCLayer {

    public static final String OPEN_GROUP = "TAG_OPEN_GROUP";
    /**
     * Modes pushed by the two top buttons; the button with tag i opens DATA0_TAGS[i].
     */
    private String[] DATA0_TAGS = {"0", "1"};
    /**
     * Level group names from LevelParser, indexed by _indexSelect.
     */
    private String[] DATA1_TAGS;


    /**
     * Position in DATA1_TAGS. It is restored from preferences and saved again only when an opened
     * group is loaded.
     */
    private int _indexSelect;

    private CCBitmapFontAtlas _levelLable, _selectButtonLable;
    /**
     * Its visibility doubles as the lock state that onClickLoad1 reads, so setIsOpen and
     * resultReward keep it matched to the stored flag.
     */
    private CCNode _iconLock;

    public static CCScene scene() {
        CCScene scene = CCScene.node();
        CCLayer layer = new SceneHome();
        scene.addChild(layer);
        // Tagged 10000 so the layer can be fetched from its scene by tag.
        layer.setTag(10000);
        return scene;
    }

    public SceneHome() {
        super();
        super.setIsKeyEnabled(true);
        // Background at z -2 sits below the wandering player sprite at -1 and the menus at the
        // default 0.
        super.addChild(new BGLayer(), -2);

        CGSize s = CCDirector.sharedDirector().winSize();
        CCMenuItem[] items = GameObjects.getMenuItem("button_home_off.png",
                new String[]{"1", "2"}, "onClickLoad", this,
                new ccColor3B[]{ccColor3B.ccGREEN, ccColor3B.ccGREEN});
        // Tags 0 and 1 are the indices onClickLoad uses into DATA0_TAGS.
        for (int i = 0; i < items.length; i++) {
            items[i].setTag(i);
        }
        CCMenu menu = CCMenu.menu(items);
        menu.alignItemsVertically(30);
        float y = s.height * 0.7f;
        menu.setPosition(menu.getPosition().x, y);
        super.addChild(menu);

        // 셀렉트 지역
        LevelParser levelParser = new LevelParser();
        DATA1_TAGS = levelParser.getFileList();
        // Restores the group that was last loaded, or the first group by default.
        _indexSelect = GameObjects.preferences.getInt(
                GameObjects.TAG_SELECT_INDEX_LEVEL, 0);

        _levelLable = CCBitmapFontAtlas.bitmapFontAtlas(DATA1_TAGS[_indexSelect],
                "font0_white.fnt");
        _levelLable.setScale(0.6f);
        // The layout runs downward from 70% of screen height: the label is 180 below the top menu,
        // the arrows 70 below the label, and the select button 100 below the arrows.
        y -= 180;
        _levelLable.setPosition(240f, y);
        super.addChild(_levelLable);


        _iconLock = CCSprite.sprite(CCSpriteFrameCache
                .spriteFrameByName("icon_lock.png"));
        // The lock icon sits exactly over the level label.
        _iconLock.setPosition(240f, _levelLable.getPosition().y);
        super.addChild(_iconLock);

        CCSprite arrowLeftOff = CCSprite.sprite(CCSpriteFrameCache
                .spriteFrameByName("arrow_left_off.png"));
        // The pressed images reuse the off frames tinted red, so only colour marks the press.
        CCSprite arrowLeftOn = CCSprite.sprite(CCSpriteFrameCache
                .spriteFrameByName("arrow_left_off.png"));
        arrowLeftOn.setColor(ccColor3B.ccRED);
        CCSprite arrowRightOn = CCSprite.sprite(CCSpriteFrameCache
                .spriteFrameByName("arrow_right_off.png"));
        arrowRightOn.setColor(ccColor3B.ccRED);
        CCMenu menuArrow = CCMenu.menu(CCMenuItemImage.item(arrowLeftOff,
                arrowLeftOn, this, "onClickLeft"), CCMenuItemImage.item(
                CCSprite.sprite(CCSpriteFrameCache
                        .spriteFrameByName("arrow_right_off.png")),
                arrowRightOn, this, "onClickRight"));
        menuArrow.alignItemsHorizontally(100);
        y -= 70f;
        menuArrow.setPosition(menuArrow.getPosition().x, y);
        super.addChild(menuArrow);


        CCSprite imageOff = CCSprite.sprite(CCSpriteFrameCache
                .spriteFrameByName("button_home_off.png"));
        CCSprite imageOn = CCSprite.sprite(CCSpriteFrameCache
                .spriteFrameByName("button_home_off.png"));
        imageOn.setColor(ccColor3B.ccORANGE);
        CCMenuItemSprite ms = CCMenuItemImage.item(imageOff, imageOn, this,
                "onClickLoad1");
        _selectButtonLable = CCBitmapFontAtlas.bitmapFontAtlas("",
                "font0_white.fnt");
        CGPoint cgPoint = ms.getPosition();
        CGSize cgSize = ms.getContentSize();
        // Centres the label inside the button's bounds, in the item's own coordinates.
        _selectButtonLable.setPosition(cgPoint.x + cgSize.width / 2,
                cgPoint.y + cgSize.height / 2);
        _selectButtonLable.setScale(0.6f);
        ms.addChild(_selectButtonLable);

        CCMenu menuselect = CCMenu.menu(ms);
        CGPoint cgPoint2 = menuselect.getPosition();
        menuselect.setPosition(cgPoint2.x, y - 100);
        super.addChild(menuselect);

        // Sound on as the normal image, sound off as the selected one that soundButton keeps.
        CCMenu menuSound = CCMenu.menu(CCMenuItemImage.item(CCSprite.sprite(CCSpriteFrameCache
                .spriteFrameByName("sound_on.png")), CCSprite.sprite(CCSpriteFrameCache
                .spriteFrameByName("sound_off.png")), this, "soundButton"));
        menuSound.setPosition(s.width - 50f, s.height - 40f);
        super.addChild(menuSound);

        // Runs only after _iconLock and _selectButtonLable exist, since it updates both.
        setIsOpen();


        CCSprite player = CCSprite.sprite(CCSpriteFrameCache
                .spriteFrameByName("player.png"));
        float yy = _levelLable.getPosition().y;
        player.setPosition(-100f, yy);
        super.addChild(player, -1);
        // Decorative loop that starts off screen at x -100. The player turns to 90, crosses to the
        // right edge at the label's height in 3 s, turns to -90 and returns to x 0.
        player.runAction(CCRepeatForever.action(CCSequence.actions(
                CCRotateTo.action(0.5f, 90),
                CCMoveTo.action(3f, CGPoint.ccp(s.width, yy)),
                CCRotateTo.action(0.5f, -90),
                CCMoveTo.action(3f, CGPoint.ccp(0, yy))
        )));
    }

    /**
     * Steps back with wrap-around: from index 0 it jumps to the last group. It then refreshes the
     * lock display.
     */
    public void onClickLeft(Object sender) {
        _indexSelect--;
        if (_indexSelect < 0) _indexSelect = DATA1_TAGS.length - 1;
        _levelLable.setString(DATA1_TAGS[_indexSelect]);
        setIsOpen();
    }

    /**
     * Steps forward, wrapping from the last group back to 0.
     */
    public void onClickRight(Object sender) {
        _indexSelect++;
        if (_indexSelect >= DATA1_TAGS.length) _indexSelect = 0;
        _levelLable.setString(DATA1_TAGS[_indexSelect]);
        setIsOpen();
    }

    private void setIsOpen() {
        // Groups with no stored flag count as locked. Opened groups show the select text at scale
        // 0.6; locked ones show the open text at 0.4.
        boolean b = GameObjects.preferences.getBoolean(OPEN_GROUP
                + DATA1_TAGS[_indexSelect], false);
        _iconLock.setVisible(!b);
        _selectButtonLable
                .setString(b ? GameObjects.res
                        .getString(R.string.home_button_select) : GameObjects.res
                        .getString(R.string.home_button_open));
        _selectButtonLable.setScale(b ? 0.6F : 0.4F);


    }

    public void resultReward() {

        // Commits at once, so the opened group stays opened after a restart.
        GameObjects.editor.putBoolean(OPEN_GROUP + DATA1_TAGS[_indexSelect],
                true);

        GameObjects.editor.commit();

        _iconLock.setVisible(false);
        _selectButtonLable.setString(GameObjects.res
                .getString(R.string.home_button_select));

    }

    public void onClickLoad(Object sender) {
        // The sender's tag picks the mode. pushScene keeps this menu on the stack for the back
        // key.
        CCDirector.sharedDirector().pushScene(
                SceneLoad.scene(DATA0_TAGS[((CCMenuItem) sender).getTag()]));
    }

    public void onClickLoad1(Object sender) {

        // The lock state comes from the icon's visibility, not from a fresh preference read.
        if (_iconLock.getVisible()) {
            // 아직 안열림
            GameObjects.showRewardAlert();

        } else {
            // 열림
            GameObjects.editor.putInt(GameObjects.TAG_SELECT_INDEX_LEVEL,
                    _indexSelect);
            // Commits before the scene change, so the next launch reselects this group.
            GameObjects.editor.commit();
            // Pushed rather than replaced, so the stage list's back key pops back to this menu.
            CCDirector.sharedDirector().pushScene(
                    SceneLoad.scene(DATA1_TAGS[_indexSelect]));
        }
    }

    public void soundButton(Object obj) {
        // Flips the global sound flag and mirrors it on the item; the selected state shows the
        // sound-off image.
        GameObjects.sound.isOn = !GameObjects.sound.isOn;
        if (GameObjects.sound.isOn) {
            ((CCMenuItem) obj).unselected();
        } else {
            ((CCMenuItem) obj).selected();
        }
    }

    @Override
    public boolean ccKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back shows an interstitial ad and then the exit prompt; the event is still
                // passed to the superclass.
                MainActivity.admob.showInterstitial();
                GameObjects.showExitAlert();
                break;
        }
        return super.ccKeyDown(keyCode, event);
    }
}
